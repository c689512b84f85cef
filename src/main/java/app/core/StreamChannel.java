package app.core;

/**
 * Interface that joins DataStream and GraphNode into one type without adding members.
 */
public interface StreamChannel extends DataStream, GraphNode {

}

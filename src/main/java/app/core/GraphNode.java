/*
 * Named node whose dependencies and dependents are both set in one call.
 */
package app.core;

import java.util.List;

public interface GraphNode {

    String getName();

    void setDependencies(List<GraphNode> dependenciesNodes, List<GraphNode> dependedNodes);

}

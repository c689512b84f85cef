/* Stand-in for AgentWeb (com.just.agentweb, not served): the web settings hook of an AgentWeb. */
package com.just.agentweb;

public interface IAgentWebSettings {
}

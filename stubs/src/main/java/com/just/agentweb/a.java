/* Stand-in for AgentWeb (com.just.agentweb, not served): AbsAgentWebSettings under its shrunk name; g = bindAgentWebSupport. */
package com.just.agentweb;

public abstract class a implements IAgentWebSettings {
    protected AgentWeb b;

    protected abstract void g(AgentWeb agentWeb);
}

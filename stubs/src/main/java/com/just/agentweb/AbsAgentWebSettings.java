/* Stand-in for AgentWeb (com.just.agentweb, not served): AbsAgentWebSettings, the base of an AgentWeb's web settings. */
package com.just.agentweb;

public abstract class AbsAgentWebSettings implements IAgentWebSettings {
    protected AgentWeb mAgentWeb;

    protected abstract void bindAgentWebSupport(AgentWeb agentWeb);
}

package io.calneno.core.runners;

import java.util.Map;

/**
 * The variables that a run of a flow sees.
 *
 * @param variables the variables by name.
 */
public record RunContext(Map<String, Object> variables) {
}

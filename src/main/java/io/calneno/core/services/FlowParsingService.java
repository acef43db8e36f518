package io.calneno.core.services;

import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.dataformat.yaml.YAMLMapper;
import io.calneno.core.models.flows.FlowWithSource;
import jakarta.inject.Singleton;

/**
 * Parses the YAML source of flows. Properties that the scheduler does not use, such as tasks, are passed over.
 */
@Singleton
public class FlowParsingService {

    /**
     * Shared by all calls. Unknown properties are ignored, so a flow source may carry tasks and
     * other fields that are not mapped here.
     */
    private static final ObjectMapper MAPPER = new YAMLMapper()
        .disable(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES);

    /**
     * Parse a flow.
     *
     * @param source the YAML source of the flow.
     * @return the flow with its triggers and source.
     * @throws IllegalArgumentException when the source is not a valid flow.
     */
    public FlowWithSource parse(final String source) {
        try {
            FlowWithSource flow = MAPPER.readValue(source, FlowWithSource.class);
            // Rebuilt to attach the raw source, which the parsed YAML does not hold as a property.
            return new FlowWithSource(flow.tenantId(), flow.namespace(), flow.id(), flow.revision(),
                flow.disabled(), flow.triggers(), source);
        } catch (JsonProcessingException e) {
            // Unchecked so that parse can be called from stream lambdas; getOriginalMessage leaves
            // out the location that Jackson appends.
            throw new IllegalArgumentException("Invalid flow source: " + e.getOriginalMessage(), e);
        }
    }
}

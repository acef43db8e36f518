package io.calneno.core.models.triggers;

import com.fasterxml.jackson.annotation.JsonSubTypes;
import com.fasterxml.jackson.annotation.JsonTypeInfo;

/**
 * A trigger of a flow, of the kind named by its {@code type}.
 */
@JsonTypeInfo(use = JsonTypeInfo.Id.NAME, property = "type", visible = true)
@JsonSubTypes(@JsonSubTypes.Type(value = Schedule.class, name = "Schedule"))
public abstract class AbstractTrigger {

    private String id;

    /**
     * Filled from the same type property that picks the subclass, since visible = true keeps it;
     * only Schedule is registered under a name.
     */
    private String type;

    private boolean disabled;

    /**
     * @return the id of the trigger in its flow.
     */
    public String getId() {
        return id;
    }

    /**
     * @return the kind of the trigger.
     */
    public String getType() {
        return type;
    }

    /**
     * @return whether the trigger is disabled.
     */
    public boolean isDisabled() {
        return disabled;
    }
}

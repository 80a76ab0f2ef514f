// Stand-in for the host client (stubs/): a plain replacement, not the real API.
package gg.normetro.client.plugins.fw;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/** How the task manager runs a task: higher priority first; a blocking task that acted ends the pass. */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface TaskDesc {
    String name();

    int priority() default 0;

    boolean blocking() default false;

    /** Whether the task gets events on the event bus. */
    boolean register() default false;
}

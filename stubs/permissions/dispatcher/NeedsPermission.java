// Stand-in for the PermissionsDispatcher library (not served by any registry): marks a method that
// needs the listed runtime permissions. Only a marker here; no code is generated from it.
package permissions.dispatcher;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target(ElementType.METHOD)
@Retention(RetentionPolicy.CLASS)
public @interface NeedsPermission {
    String[] value();
}

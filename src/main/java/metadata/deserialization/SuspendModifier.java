/*
 * Holds kotlin.suspend as a shared FqName constant; loading the class also builds a CallableId for
 * suspend in the built-ins package.
 */
package metadata.deserialization;

import kotlin.reflect.jvm.internal.impl.builtins.StandardNames;
import kotlin.reflect.jvm.internal.impl.name.CallableId;
import kotlin.reflect.jvm.internal.impl.name.FqName;
import kotlin.reflect.jvm.internal.impl.name.Name;

public abstract class SuspendModifier {
    public static final FqName SUSPEND_FQ_NAME = new FqName("kotlin.suspend");

    static {
        new CallableId(StandardNames.BUILT_INS_PACKAGE_FQ_NAME, Name.identifier("suspend"));
    }
}

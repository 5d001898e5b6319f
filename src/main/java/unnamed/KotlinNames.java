/*
 * Maps a Java type name to the Kotlin name of the same type by exact string match, with a
 * primitive spelling and its boxed class sharing one Kotlin name.
 */
package unnamed;

/** Kotlin's names for Java's primitive and basic types ("int" is "kotlin.Int"); null for other classes. */
public final class KotlinNames {
    public static String kotlinNameOf(String javaName) {
        // Matching is exact and case-sensitive, so "Integer" without its package or
        // "java.lang.Number" falls to default; a null name makes the String switch throw
        // NullPointerException.
        switch (javaName) {
            case "boolean": case "java.lang.Boolean": return "kotlin.Boolean";
            case "char": case "java.lang.Character": return "kotlin.Char";
            case "byte": case "java.lang.Byte": return "kotlin.Byte";
            case "short": case "java.lang.Short": return "kotlin.Short";
            case "int": case "java.lang.Integer": return "kotlin.Int";
            case "float": case "java.lang.Float": return "kotlin.Float";
            case "long": case "java.lang.Long": return "kotlin.Long";
            case "double": case "java.lang.Double": return "kotlin.Double";
            case "java.lang.Object": return "kotlin.Any";
            case "java.lang.String": return "kotlin.String";
            default: return null;
        }
    }
}

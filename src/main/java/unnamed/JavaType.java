package unnamed;

/**
 * The Java type that holds a field's value, which decides the reflective accessor it gets.
 */
public enum JavaType {
    INT,
    LONG,
    FLOAT,
    DOUBLE,
    BOOLEAN,
    STRING,
    BYTE_STRING,
    ENUM,
    MESSAGE
}

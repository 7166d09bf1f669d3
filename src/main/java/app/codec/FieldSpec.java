package app.codec;

/** A field that ValueWriter writes a value for. */
public interface FieldSpec {
}

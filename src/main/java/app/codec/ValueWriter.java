package app.codec;

import java.io.IOException;

/** Writes field values. */
public interface ValueWriter {
    /**
     * Writes an object value for the given field.
     */
    ValueWriter writeValue(FieldSpec field, Object value) throws IOException;

    /**
     * Writes a long value for the given field.
     */
    ValueWriter writeLong(FieldSpec field, long longValue) throws IOException;
}

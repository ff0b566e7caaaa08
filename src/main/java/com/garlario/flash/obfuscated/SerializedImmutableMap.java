/*
 * Serialization proxy for an immutable map. writeExternal writes a zero flag byte, the entry count
 * and then each key followed by its value, and readExternal reads the same layout back through a
 * builder. After deserialization, readResolve swaps the proxy for the map held in its map field,
 * so callers get the map and not this wrapper.
 */
package com.garlario.flash.obfuscated;

import java.io.Externalizable;
import java.io.IOException;
import java.io.InvalidObjectException;
import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.util.Map;

public final class SerializedImmutableMap implements Externalizable {
    // Replaces this serialization proxy with the map it carries.
    private final Object readResolve() {
        return this.map;
    }

    @Override
    public final void readExternal(ObjectInput objectInput) throws IOException, ClassNotFoundException {
        Checks.checkNotNull(objectInput, "input");
        byte readByte = objectInput.readByte();
        // Only flag 0, the value writeExternal writes, is accepted; any other byte fails the read.
        if (readByte != 0) {
            throw new InvalidObjectException(TextFormatter.concatIntAndString(readByte, "Unsupported flags value: "));
        }
        int readInt = objectInput.readInt();
        // A negative count is rejected; a count of zero gives an empty map and reads no objects.
        if (readInt >= 0) {
            ImmutableMapBuilder immutableMapBuilder = new ImmutableMapBuilder(readInt);
            for (int i = 0; i < readInt; i++) {
                // Within each pair the key is read before the value, matching the write order.
                immutableMapBuilder.put(objectInput.readObject(), objectInput.readObject());
            }
            this.map = immutableMapBuilder.build();
            return;
        }
        throw new InvalidObjectException("Illegal size value: " + readInt + ".");
    }

    @Override
    public final void writeExternal(ObjectOutput objectOutput) throws IOException {
        Checks.checkNotNull(objectOutput, "output");
        objectOutput.writeByte(0);
        objectOutput.writeInt(this.map.size);
        for (Map.Entry entry : (Iterable<Map.Entry>) (MapBuilderEntries) this.map.entrySet()) {
            objectOutput.writeObject(entry.getKey());
            objectOutput.writeObject(entry.getValue());
        }
    }

    private static final long serialVersionUID = 0;
    /**
     * Set by readExternal and read by writeExternal and readResolve.
     */
    public ImmutableMapBuilder map;
}

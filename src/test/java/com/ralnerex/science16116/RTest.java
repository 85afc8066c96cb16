/*
 * Reads every public int field of each class nested in R by reflection and checks three rules:
 * each value's top byte is 0x7f, all values of one nested class share a type byte that no other
 * nested class uses, and no value repeats anywhere.
 */
package com.ralnerex.science16116;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Map;
import org.junit.Test;

public class RTest {
    @Test
    public void idsLieInTheirTypeBlockAndAreUnique() throws IllegalAccessException {
        Map<Integer, String> types = new HashMap<>();
        Map<Integer, String> ids = new HashMap<>();
        for (Class<?> type : R.class.getDeclaredClasses()) {
            Integer typeByte = null;
            for (Field field : type.getFields()) {
                // A null target only works for static fields.
                int id = field.getInt(null);
                String name = type.getSimpleName() + "." + field.getName();
                assertEquals(name, 0x7f, id >>> 24);
                // Bits 16 to 23 give the type byte, so 0x7f020001 yields 0x02.
                int current = (id >> 16) & 0xff;
                // The first field fixes the class's type byte, so a nested class without fields
                // claims none.
                if (typeByte == null) {
                    typeByte = current;
                    String other = types.put(typeByte, type.getSimpleName());
                    assertTrue(name + " shares its type byte with " + other, other == null);
                }
                assertEquals(name, (int) typeByte, current);
                String other = ids.put(id, name);
                assertTrue(name + " shares its id with " + other, other == null);
            }
        }
    }
}

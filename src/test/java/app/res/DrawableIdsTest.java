/*
 * Checks by reflection that the public fields of DrawableIds hold distinct int values, and that
 * there are over a hundred of them.
 */
package app.res;

import static org.junit.Assert.assertTrue;

import java.lang.reflect.Field;
import java.util.HashSet;
import java.util.Set;
import org.junit.Test;

public class DrawableIdsTest {

    @Test
    public void everyValueIsDistinct() throws Exception {
        Set<Integer> seen = new HashSet<>();
        for (Field field : DrawableIds.class.getFields()) {
            // add returns false on a repeat, which names the later field.
            assertTrue(field.getName() + " reuses a value", seen.add(field.getInt(null)));
        }
        assertTrue(seen.size() > 100);
    }
}

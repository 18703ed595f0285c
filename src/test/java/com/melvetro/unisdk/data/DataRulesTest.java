/*
 * Robolectric tests of plain data rules. Each test builds its own objects except the version test,
 * which uses the shared UpdateVersionUtils singleton. checkWholeUpdateStatus touches no activity,
 * so that test needs no setCrtActivity call.
 */
package com.melvetro.unisdk.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.utils.UpdateVersionUtils;

import java.util.HashMap;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** DataTemplate's maps, UniGameData.getData's defaults and the dotted version comparison. */
@RunWith(RobolectricTestRunner.class)
public class DataRulesTest {

    @Test
    public void dataTemplateKeepsFlatAndNamedMapsApart() {
        DataTemplate data = new DataTemplate();
        // A missing key falls back to the given default.
        assertEquals("def", data.getData("a", "def"));
        data.setData("a", "1");
        data.setData("b", null);
        data.setData("e", "");
        // A stored null and a stored empty string both read back as the default.
        assertEquals("def", data.getData("b", "def"));
        assertEquals("def", data.getData("e", "def"));
        // The three-argument setData writes key k into a map named sub, kept apart from the flat
        // entries.
        data.setData("sub", "k", "v");
        assertEquals("1", data.getData("a", "def"));
        assertEquals("v", data.getData("sub", "k", "def"));
        // An unknown map name also yields the default.
        assertEquals("def", data.getData("other", "k", "def"));
        Map<String, String> named = new HashMap<>();
        named.put("x", "y");
        data.setMap(named, "named");
        assertEquals("y", data.getMap("named").get("x"));
        // This count pins how many maps the template holds after sub and named were added.
        assertEquals(3, data.getMaps().size());
        // The flat pairs are joined as &key=value, so a=1 appears as "&a=1".
        assertTrue(data.mapToString().contains("&a=1"));
        data.setMap(named);
        // The one-argument setMap made x readable through the flat getData.
        assertEquals("y", data.getData("x", "def"));
    }

    @Test
    public void gameDataDefaultsToZero() {
        UniGameData game = new UniGameData();
        // A key that was never set reads as "0" here, where DataTemplate would need a default
        // argument.
        assertEquals("0", game.getData("power"));
        game.setData("power", "9");
        game.setData("vip", null);
        assertEquals("9", game.getData("power"));
        assertEquals("0", game.getData("rank"));
        // An explicitly stored null comes back as null and not as the "0" default.
        assertNull(game.getData("vip"));
    }

    @Test
    public void wholeUpdateWhenThePackageIsNewer() {
        UpdateVersionUtils utils = UpdateVersionUtils.GetInstance();
        // The parts are compared as numbers, so 10 beats 2 even though "10" sorts before "2" as
        // text.
        assertTrue(utils.checkWholeUpdateStatus("1.0.2", "1.0.10"));
        assertFalse(utils.checkWholeUpdateStatus("1.0.10", "1.0.2"));
        // The missing third part counts as 0, so the versions are equal and no update is needed.
        assertFalse(utils.checkWholeUpdateStatus("1.2", "1.2.0"));
        // A package patch of 1 against the implied 0 means an update.
        assertTrue(utils.checkWholeUpdateStatus("1.2", "1.2.1"));
        // Identical versions give false.
        assertFalse(utils.checkWholeUpdateStatus("2.0.0", "2.0.0"));
    }
}

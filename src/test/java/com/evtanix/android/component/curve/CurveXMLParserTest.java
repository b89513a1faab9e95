/*
 * Feeds CurveXMLParser a small inline curves document through an Android pull parser and checks
 * the two maps it builds. Techs are keyed by their techid attribute, and curve configs are keyed
 * by id, with view units that reference the same CurveTech objects. A third test uses the
 * singleton loaded from the shipped configuration. It resolves every colour name of one K-line
 * tech through CurveThemeManager.
 */
package com.evtanix.android.component.curve;

import android.util.Xml;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import com.evtanix.android.theme.CurveThemeManager;

import org.robolectric.RuntimeEnvironment;

import java.io.StringReader;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

/** C2: the chart config (curve.xml) becomes techs with their lines and the views that show them. */
@RunWith(RobolectricTestRunner.class)
public class CurveXMLParserTest {

    /**
     * The tech's id 1 is what the curve's techmodel dataid points to, while the tech itself is
     * stored under techid 7001. The second line gives drawdataids alongside its dataid.
     */
    private static final String XML = "<curves>"
            + "<tech id=\"1\" techid=\"7001\" name=\"MA\" dec=\"2\" div=\"100\">"
            + "<oneline dataid=\"101,102\" color=\"red,blue\" linetype=\"3\" suffixname=\"万\" filter=\"2\"/>"
            + "<oneline dataid=\"103\" drawdataids=\"103,104\"/>"
            + "</tech>"
            + "<curve id=\"5\" name=\"kline\" curvetype=\"1A\"><view><techmodel dataid=\"1\" hide=\"true\"/></view></curve>"
            + "</curves>";

    private static CurveXMLParser parse() throws Exception {
        CurveXMLParser p = new CurveXMLParser();
        // The parser field is set from outside and given its input before parse, which reads from
        // it.
        p.parser = Xml.newPullParser();
        p.parser.setInput(new StringReader(XML));
        p.parse();
        return p;
    }

    @Test
    public void techLinesCarryTheirDescriptions() throws Exception {
        // Techs are looked up by techid 7001, not by the element's id 1.
        CurveTech tech = parse().getTechs().get(7001);
        assertEquals("MA", tech.getTechName());
        assertEquals(2, tech.getDec());
        assertEquals(100, tech.getDiv());
        assertEquals(2, tech.getLines().size());
        CurveLineParser.EQCurveLineDesc first = tech.getLines().get(0).getLineDesc();
        // The comma lists in dataid and color are split into parallel arrays, pairing 101 with red
        // and 102 with blue.
        assertArrayEquals(new int[]{101, 102}, first.getDataIds());
        assertArrayEquals(new String[]{"red", "blue"}, first.getColors());
        assertEquals(3, first.getLineType());
        // The suffixname attribute is read back as the unit.
        assertEquals("万", first.getUnit());
        // drawdataids is kept apart from dataid: this line draws 103 and 104 although its dataid
        // is only 103.
        assertArrayEquals(new int[]{103, 104}, tech.getLines().get(1).getLineDesc().getDrawDataIds());
    }

    @Test
    public void curveViewsShareTheTechAndItsHideFlag() throws Exception {
        CurveXMLParser p = parse();
        CurveXmlConfig config = p.getConfigs().get(5);
        // curvetype is read as hexadecimal: "1A" is 1*16 + 10 = 26.
        assertEquals(26, config.getCurvetype());
        CurveTech inView = config.getUnit(0).get(7001);
        // assertSame rather than assertEquals: the view holds the parsed tech object itself, so
        // the hide flag from the techmodel is visible on the shared tech.
        assertSame(p.getTechs().get(7001), inView);
        assertTrue(inView.isHide());
    }

    /** The shipped chart configuration, loaded at start: the K-line curve's lines all have colours of the theme. */
    @Test
    public void shippedKlineCurveResolvesItsColours() {
        // Requests the application so the test context exists before the singleton loads the
        // shipped file.
        RuntimeEnvironment.getApplication();
        CurveXmlConfig kline = CurveXMLParser.getInstance().getConfigs().get(13);
        CurveTech candles = kline.getUnit(0).get(7101);
        for (TechLine line : candles.getLines()) {
            for (String colour : line.getLineDesc().getColors()) {
                // Only an exception here fails the test. The returned colour is not checked.
                CurveThemeManager.getCurveColor(colour);
            }
        }
        assertEquals(2, candles.getLines().get(0).getLineDesc().getColors().length);
    }
}

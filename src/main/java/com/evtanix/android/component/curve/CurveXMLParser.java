/*
 * Loads a curve layout description from the app's assets and turns it into lookup tables. load
 * opens the asset and hands a pull parser to parse, which walks the events once and fills three
 * shared maps as elements appear. Each tech definition goes into two maps, keyed by its id and by
 * its techid. Each oneline element is attached to the most recent tech. Each curve element becomes
 * a config, and its view elements become ordered units filled with techs looked up by id. Because
 * of this single pass, a tech must appear in the file before any curve that refers to it.
 */
package com.evtanix.android.component.curve;

import android.util.Xml;

import com.evtanix.lib.utils.Utils;

import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.LinkedHashMap;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * The attribute and tag names are public fields, so a caller can change them on an instance before
 * calling load to read a file with different names.
 */
public class CurveXMLParser {
	public static final String LOG_TAG = "CurveXMLParser";
	public static final String FILE_NAME = "curve.xml";

	public XmlPullParser parser;
	public String curveTag = "curve";// <curve>标签
	public String idAttr = "id";
	public String nameAttr = "name";
	public String frameIdAttr = "frameid";
	public String pageIdAttr = "pageid";
	public String curveTypeAttr = "curvetype";// 按十六进制解析
	// <view>标签
	public String viewTag = "view";
	// <techmodel>标签
	public String techModelTag = "techmodel";
	public String dataIdAttr = "dataid";
	public String hideAttr = "hide";

	/* 技术元数据 */
	public String techTag = "tech";
	/**
	 * Both "id" and "techid" are read from a tech element; "id" is the value that techmodel dataid
	 * attributes refer to, and "techid" is the key in the units and in getTechs.
	 */
	public String techIdAttr = "id";
	public String techIdRefAttr = "techid";
	public String techNameAttr = "name";
	public String scaleCountAttr = "scalecount";
	public String hiddenIndexAttr = "hiddenindex";
	public String techDataFromAttr = "tech_data_from";
	public String decAttr = "dec";
	public String divAttr = "div";
	public String scaleTypeAttr = "scaletype";

	// 一条线的元数据
	public String oneLineTag = "oneline";
	/**
	 * Uses the same attribute name as hideAttr, but it is checked only inside oneline elements, so
	 * the two never clash.
	 */
	public String lineHideAttr = "hide";
	public String colorAttr = "color";
	public String lineDataIdAttr = "dataid";
	public String lineTypeAttr = "linetype";
	public String paramNameAttr = "paramname";
	public String paramDivAttr = "paramdiv";
	public String paramDecAttr = "paramdec";
	public String paramTypeAttr = "paramtype";
	public String classIdAttr = "classid";
	public String lineWidthAttr = "linewidth";
	public String calculateDataIdsAttr = "calculatedataids";
	public String drawDataIdsAttr = "drawdataids";
	public String techTypeAttr = "techtype";
	public String targetTextColorAttr = "targettextcolor";
	public String techParamAttr = "techparam";
	public String syncParamNameAttr = "syncparamname";
	public String isMaxMinEquAttr = "ismaxminequ";
	public String endNameAttr = "endname";
	public String suffixNameAttr = "suffixname";
	public String filterAttr = "filter";

	/**
	 * Replaced with a new instance for every oneline element, so it holds only the state of the
	 * last line parsed.
	 */
	public CurveLineParser lineParser = null;

	/* key为id，value为界面指标的配置 */
	public HashMap<Integer, CurveXmlConfig> configs = new HashMap<Integer, CurveXmlConfig>();
	// key为<tech>的id属性
	public HashMap<Integer, CurveTech> techByRelativeId = new HashMap<Integer, CurveTech>();
	// key为<tech>的techid属性
	public HashMap<Integer, CurveTech> techById = new HashMap<Integer, CurveTech>();
	/**
	 * Shared holder used by getInstance. Parsed data lives in its maps, so every caller of
	 * getInstance sees the same tables.
	 */
	public static CurveXMLParser instance;

	/**
	 * IO and XML errors are printed and swallowed, and the stream is closed in every case. A
	 * NumberFormatException from a non-numeric attribute is not caught here.
	 */
	public void load() {
		InputStream is = null;
		try {
			is = Utils.getContext().getAssets().open(FILE_NAME);
			parser = Xml.newPullParser();
			parser.setInput(is, null);
			parse();
		} catch (IOException e) {
			e.printStackTrace();
		} catch (XmlPullParserException e) {
			e.printStackTrace();
		} finally {
			if (is != null) {
				try {
					is.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
	}

	/**
	 * Runs over the parser set by load and returns the same configs map stored in the field. A
	 * second run adds to the existing maps, and duplicate ids replace earlier entries.
	 */
	public HashMap<Integer, CurveXmlConfig> parse() {
		int eventType = 0;
		try {
			eventType = parser.getEventType();
		} catch (XmlPullParserException e) {
			e.printStackTrace();
		}
		CurveTech tech = null;
		CurveXmlConfig config = null;
		// These locals carry context between events: the last tech element, the last curve, its
		// last view and the last tech resolved in a techmodel. Each nested element writes into the
		// one opened most recently.
		HashMap<Integer, CurveTech> unit = null;
		CurveTech techItem = null;
		while (eventType != XmlPullParser.END_DOCUMENT) {
			if (eventType == XmlPullParser.START_TAG) {
				int attrCount = parser.getAttributeCount();
				if (parser.getName().equals(techTag)) {
					tech = new CurveTech();
					for (int i = 0; i < attrCount; i++) {
						String attrName = parser.getAttributeName(i);
						String attrValue = parser.getAttributeValue(i);
						if (attrName.equals(techIdAttr)) {
							// The tech is stored under its id as soon as that attribute is read.
							// Later attributes still reach it because the map holds the same
							// object.
							tech.setRelativeId(Integer.parseInt(attrValue));
							techByRelativeId.put(Integer.parseInt(attrValue), tech);
						} else if (attrName.equals(techNameAttr)) {
							tech.setTechName(attrValue);
						} else if (attrName.equals(techIdRefAttr)) {
							tech.setTechid(Integer.parseInt(attrValue));
						} else if (attrName.equals(techDataFromAttr)) {
							tech.setTechdatafrom(Integer.parseInt(attrValue));
						} else if (attrName.equals(decAttr)) {
							tech.setDec(Integer.parseInt(attrValue));
						} else if (attrName.equals(divAttr)) {
							tech.setDiv(Integer.parseInt(attrValue));
						} else if (attrName.equals(scaleTypeAttr)) {
							tech.setScaletype(Integer.parseInt(attrValue));
						} else if (attrName.equals(scaleCountAttr)) {
							tech.setScalecount(Integer.parseInt(attrValue));
						} else if (attrName.equals(hiddenIndexAttr)) {
							tech.setHiddenindex(Integer.parseInt(attrValue));
						}
					}

					// Registered after all attributes are read, so the key is the final techid. A
					// later tech with the same techid replaces this entry.
					techById.put(tech.getTechid(), tech);
				}
				// A line is added to the tech most recently opened, whether or not it is nested
				// inside it, so a oneline element must come after its tech.
				if (parser.getName().equals(oneLineTag)) {
					TechLine line = new TechLine();
					lineParser = new CurveLineParser();
					for (int i = 0; i < attrCount; i++) {
						String attrName = parser.getAttributeName(i);
						String attrValue = parser.getAttributeValue(i);
						if (attrName.equals(lineHideAttr)) {
							line.setHide(Boolean.parseBoolean(attrValue));
						} else if (attrName.equals(lineDataIdAttr)) {
							// Most line attributes are comma-separated lists handed to the line
							// parser; filter is the only one read as a single integer.
							lineParser.setDataIds2(attrValue, ",");
						} else if (attrName.equals(colorAttr)) {
							lineParser.setColors(attrValue, ",");
						} else if (attrName.equals(lineTypeAttr)) {
							lineParser.setLineType(attrValue, ",");
						} else if (attrName.equals(paramNameAttr)) {
							lineParser.setParamName2(attrValue, ",");
						} else if (attrName.equals(paramTypeAttr)) {
							lineParser.setParamType(attrValue, ",");
						} else if (attrName.equals(paramDivAttr)) {
							lineParser.setParamDiv(attrValue, ",");
						} else if (attrName.equals(paramDecAttr)) {
							lineParser.setParamDec(attrValue, ",");
						} else if (attrName.equals(classIdAttr)) {
							lineParser.setClassId(attrValue, ",");
						} else if (attrName.equals(calculateDataIdsAttr)) {
							lineParser.setCalculateDataIds(attrValue, ",");
						} else if (attrName.equals(drawDataIdsAttr)) {
							lineParser.setDrawDataIds2(attrValue, ",");
						} else if (attrName.equals(techTypeAttr)) {
							lineParser.setTechType(attrValue, ",");
						} else if (attrName.equals(targetTextColorAttr)) {
							lineParser.setTargetTextColor(attrValue, ",");
						} else if (attrName.equals(techParamAttr)) {
							lineParser.setTechParam2(attrValue, ",");
						} else if (attrName.equals(syncParamNameAttr)) {
							lineParser.setSyncParamName(attrValue, ",");
						} else if (attrName.equals(isMaxMinEquAttr)) {
							lineParser.setMaxMinEqu(attrValue, ",");
						} else if (attrName.equals(endNameAttr)) {
							lineParser.setEndName(attrValue, ",");
						} else if (attrName.equals(suffixNameAttr)) {
							lineParser.setUnit(attrValue, ",");
						} else if (attrName.equals(lineWidthAttr)) {
							lineParser.setLineWidth(attrValue, ",");
						} else if (attrName.equals(filterAttr)) {
							lineParser.setFilterType(Integer.parseInt(attrValue));
						}
					}
					// The line description is taken only after every attribute has been handed to
					// the line parser.
					line.setLineDesc(lineParser.getLineDesc());
					tech.getLines().add(line);
				}
				if (parser.getName().equals(curveTag)) {
					config = new CurveXmlConfig();
					for (int i = 0; i < attrCount; i++) {
						String attrName = parser.getAttributeName(i);
						String attrValue = parser.getAttributeValue(i);
						if (attrName.equals(idAttr)) {
							config.setId(Integer.parseInt(attrValue));
							// The config is stored as soon as its id is read, and the attributes
							// that follow still set fields on the stored object.
							configs.put(Integer.parseInt(attrValue), config);
						} else if (attrName.equals(nameAttr)) {
							config.setName(attrValue);
						} else if (attrName.equals(frameIdAttr)) {
							config.setFrameid(Integer.parseInt(attrValue));
						} else if (attrName.equals(pageIdAttr)) {
							config.setPageid(Integer.parseInt(attrValue));
						} else if (attrName.equals(curveTypeAttr)) {
							// Read as hexadecimal, so curvetype="1A" gives 26 and "10" gives 16.
							config.setCurvetype(Integer.parseInt(attrValue, 16));
						}
					}
				}
				// Each view adds a new ordered unit to the current curve. LinkedHashMap keeps the
				// techs in the order their techmodel elements appear.
				if (parser.getName().equals(viewTag)) {
					unit = new LinkedHashMap<Integer, CurveTech>();
					config.addUnit(unit);
				}
				if (parser.getName().equals(techModelTag)) {
					for (int i = 0; i < attrCount; i++) {
						String attrName = parser.getAttributeName(i);
						String attrValue = parser.getAttributeValue(i);
						if (attrName.equals(dataIdAttr)) {
							// The dataid is looked up among tech ids, and the tech is put in the
							// unit under its techid. A hide attribute sets the flag on that shared
							// CurveTech, so it applies in every unit holding that tech, and it
							// only reaches this tech when it follows dataid.
							techItem = techByRelativeId.get(Integer.parseInt(attrValue));
							unit.put(techItem.getTechid(), techItem);
						} else if (attrName.equals(hideAttr)) {
							techItem.setHide(Boolean.parseBoolean(attrValue));
						}
					}
				}
			}
			// A parse or read error ends the loop, so the returned map holds whatever was gathered
			// up to that point.
			try {
				eventType = parser.next();
			} catch (XmlPullParserException e) {
				e.printStackTrace();
				eventType = XmlPullParser.END_DOCUMENT;
			} catch (IOException e) {
				e.printStackTrace();
				eventType = XmlPullParser.END_DOCUMENT;
			}
		}
		return configs;
	}

	/**
	 * Creates the instance on first call but does not parse; load must be called before the maps
	 * hold anything.
	 */
	public static CurveXMLParser getInstance() {
		if (instance == null) {
			instance = new CurveXMLParser();
		}
		return instance;
	}

	public HashMap<Integer, CurveXmlConfig> getConfigs() {
		return configs;
	}

	/**
	 * Returns the map keyed by techid, not the one keyed by id.
	 */
	public HashMap<Integer, CurveTech> getTechs() {
		return techById;
	}
}

/*
 * Parses news XML into a structure chosen by the shape of the document. parseXml builds a DOM and
 * hands the root to buildStruct, which measures nesting depth and records repeating child tags as
 * TagPair entries, using measureDepth first and collectTagPairs as a fallback. No pair gives one
 * flat row (buildFromDocument), one pair a table of rows (buildFromPath), and two pairs a list of
 * tables (buildLevelTwo); copyAttributes, copyChildText, getElementText and fillColumns move
 * attributes and simple text into the structs. parseWithProcessor and parseWithProcessorArgs
 * instead hand the stream to a NewsDataBaseProcessor and fall back to parseXml when none is given.
 */
package com.evtanix.middleware.data.news;

import com.evtanix.util.Log;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.Charset;
import java.util.Hashtable;
import java.util.Vector;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Attr;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.w3c.dom.Text;
import org.xml.sax.SAXException;

/**
 * <p>新闻信息XML的解析类。</p>
 * 
 */
public final class NewsDataProcessor {

	/**
	 * 可以处理的新闻最大层次
	 */
	public static final int MAX_LEVEL = 4;

	public NewsDataProcessor() {

	}

	/**
	 * <p>解析XML格式的新闻资讯。</p>
	 * 
	 * @param charsetObj
	 *            XML中的文字编码。
	 * @param in
	 *            XML数据流。
	 * @return 新闻资讯数据封装对象。
	 * 
	 */
	public static StuffBaseNewsStruct parseXml(Charset charsetObj, InputStream in) {
		StuffBaseNewsStruct result = null;
		StuffBaseNewsStruct tempStruct = null;
		try {
			// Null is returned for a null stream, a root without children, or any parse failure;
			// the stream is closed in the finally block in every case, so callers cannot reuse it.
			if (in != null) {
				DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
				// 禁止加载外部实体
				try {
					factory.setFeature("http://xml.org/sax/features/external-general-entities", false);
					factory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
				} catch (ParserConfigurationException ignored) {
					// 解析器不支持这些特性时保持默认设置
				}
				DocumentBuilder builder = factory.newDocumentBuilder();
				Document doc = null;
				doc = (charsetObj != null) ? builder.parse(in, charsetObj.name()) : builder.parse(in);
				Element root = doc.getDocumentElement();
				if (root != null && root.hasChildNodes()) {
					tempStruct = buildStruct(root, doc);
				} else {
					Log.error("AM_NEWS", "NewsDataProcessor_stuffNews:root="
							+ root);
				}
				result = tempStruct;
			} else {
				Log.error("AM_NEWS", "NewsDataProcessor_stuffNews:"
						+ "in=null");
			}
		} catch (ParserConfigurationException ex) {
			Log.error("AM_NEWS", "NewsDataProcessor_stuffNews:"
					+ "ParserConfigurationException=" + ex);
		} catch (SAXException ex) {
			Log.error("AM_NEWS", "NewsDataProcessor_stuffNews:"
					+ "SAXException=" + ex);
			ex.printStackTrace();
		} catch (IOException ex) {
			Log.error("AM_NEWS", "NewsDataProcessor_stuffNews:"
					+ "IOException=" + ex);
			ex.printStackTrace();
		} finally {
			if (in != null) {
				try {
					in.close();
				} catch (IOException e) {
				}
			}
		}
		return result;
	}

	/**
	 * <p>根据新闻资讯层级以及内容返回相应的结构数据。</p>
	 * 
	 * @param root
	 * 			XML根元素
	 * @param doc
	 * 			XML文档
	 * @return 新闻资讯数据封装对象
	 * 
	 */
	public static StuffBaseNewsStruct buildStruct(Element root, Document doc) {
		StuffBaseNewsStruct result = null;
		Vector<TagPair> pairs = new Vector<TagPair>(2);
		// The root counts as level 1, so a root whose elements hold only text has depth 2.
		int levelTwoStart = 1;
		// 遍历指定节点数，返回新闻资讯层级
		int depth = measureDepth(root, levelTwoStart, pairs);

		// measureDepth returns -1 when the tree is deeper than MAX_LEVEL, and such documents give
		// null.
		if (depth > 0 && depth <= MAX_LEVEL) {
			// When no tag repeats but the tree is at least three levels deep, collectTagPairs
			// searches one level above the deepest. Example: depth 3 becomes 2, so the first child
			// element of the root with at least two child nodes becomes the row tag, paired with
			// the root name.
			if (pairs.size() == 0 && depth >= 3) {
				depth--;
				collectTagPairs(root, null, depth, pairs);
			}
			int size = pairs.size();

			switch (size) {
			case 0:
				result = buildFromDocument(root, doc);
				break;
			case 1:
				// 二级新闻资讯
				result = buildFromPath(root, pairs);
				break;
			case 2:
				// 三级新闻资讯
				result = buildLevelTwo(root, pairs);
				break;
			// More than two pairs matches no layout and the result stays null.
			default:
				break;
			}

			if (result != null) {
				result.putValue("elemRoot", root.getNodeName());
			}
		}
		return result;
	}

	/**
	 * <p>返回三级新闻资讯的结构类</p>
	 * 
	 * @param root
	 * 			XML根元素
	 * @param pairs
	 * 			儿子节点与父节点名称
	 * @return stuffData 三级新闻资讯封装的结构类
	 * 
	 */
	public static StuffLevelTwoNewsStruct buildLevelTwo(Element root, Vector<TagPair> pairs) {
		// The last pair is taken as the outer repeating tag and removed, which also changes the
		// caller's vector, leaving the inner pair for buildFromPath on each outer element.
		TagPair rootTagPair = pairs.lastElement();
		pairs.removeElement(rootTagPair);
		String rootTag = rootTagPair.tagName;
		StuffLevelTwoNewsStruct stuffData = new StuffLevelTwoNewsStruct();
		// getElementsByTagName searches all descendants, not only direct children.
		NodeList structTags = root.getElementsByTagName(rootTag);
		int length = structTags.getLength();
		if (length > 0) {
			Vector<StuffLevelOneNewsStruct> vector = new Vector<StuffLevelOneNewsStruct>(length);
			Element element = null;
			StuffLevelOneNewsStruct dataTmp = null;
			for (int i = 0; i < length; i++) {
				// 获得Tag节点元素
				element = (Element) structTags.item(i);
				// 获得二级新闻资讯
				dataTmp = buildFromPath(element, pairs);
				if (dataTmp != null) {
					vector.addElement(dataTmp);
				}
			}
			stuffData.levelOneItems = vector;
		}
		copyAttributes(root, stuffData);
		NodeList children = root.getChildNodes();
		// Pretty-printed XML has a whitespace text node beside each element, so n elements give
		// 2n+1 child nodes. Example: 3 repeated items and 2 other elements give 11 nodes, (11 - 6)
		// / 2 = 2 other elements, and integer division drops the trailing text node.
		int count = children.getLength() - length * 2;
		count /= 2;
		if (count > 0) {
			copyChildText(children, stuffData, rootTag, count);
		}
		return stuffData;
	}

	/**
	 * <p>解析新闻咨询类的流。</p>
	 *
	 * @param in
	 *            输入的数据流。
	 * @param processor
	 *            解析新闻咨询类的流。
	 * @param defaultCharset
	 * 			默认字符串
	 * @return 解析的结果。
	 */
	public static StuffBaseNewsStruct parseWithProcessor(InputStream in, NewsDataBaseProcessor processor, String defaultCharset) {
		if( null == in ){
			if (in != null) {
				try {
					in.close();
				} catch (IOException e) {
				}
			}
			return null;
		}

		StuffBaseNewsStruct result = null;
		try{
			if( null != processor ){
				// The charset is set before parsing; defaultCharset is not used on the parseXml
				// fallback.
				processor.setCharset(defaultCharset);
				result = processor.parseStream(in);
			}else{
				//默认采用旧的xml数据处理方式
				result = parseXml(null, in);
			}
		}catch (Exception ex) {
			// Any exception thrown by the processor is logged here and the result stays null.
			Log.error("AM_NEWS", "NewsDataProcessor_stuffNews:" + ex);
			ex.printStackTrace();
		}finally{
			// The stream is closed whatever the outcome, even if parseXml has already closed it.
			if (in != null) {
				try {
					in.close();
				} catch (IOException e) {
				}
			}
		}
		return result;
	}

	/**
	 * <p>解析新闻咨询类的流。</p>
	 *
	 * @param in
	 *            输入的数据流。
	 * @param processor
	 *            解析新闻咨询类的流。
	 * @param id 附加数据
	 * @param extras 附加条件
	 * @return 解析的结果。
	 */
	public static StuffBaseNewsStruct parseWithProcessorArgs(InputStream in, NewsDataBaseProcessor processor, String id, String extras) {
		if( null == in ){
			if (in != null) {
				try {
					in.close();
				} catch (IOException e) {
				}
			}
			return null;
		}
		StuffBaseNewsStruct result = null;
		try{
			if( null != processor ){
				// No charset is set on this path, so the processor keeps whatever value it was
				// given last.
				result = processor.parseStreamWithExtras(in, id, extras);
			}else{
				//默认采用旧的xml数据处理方式
				result = parseXml(null, in);
			}
		}catch (Exception ex) {
			Log.error("AM_NEWS", "NewsDataProcessor_stuffNews:" + "Exception="+ ex.getMessage());
			ex.printStackTrace();
		}finally{
			if (in != null) {
				try {
					in.close();
				} catch (IOException e) {
				}
			}
		}
		return result;
	}

	/**
	 * <p>遍历节点信息，得到父子结点。</p>
	 * 
	 * @param element
	 * 			当前元素节点
	 * @param parentTagName
	 * 			父节点名称
	 * @param level
	 * 			本次迭代的层次
	 * @param pairs
	 * 			儿子节点与父节点名称
	 * 
	 */
	public static void collectTagPairs(Element element, String parentTagName, int level, Vector<TagPair> pairs) {
		// level counts down by one per step; once it falls below 1 no pair can be recorded further
		// down, so the walk only runs on to the leaves.
		if (!element.hasChildNodes()) {
			return;
		}
		Element child = null;
		if (level == 1 && element.hasChildNodes()
				&& element.getChildNodes().getLength() >= 2) {
			// Child nodes include text nodes, so a pretty-printed element holding one child
			// element already has 3 nodes and qualifies.
			pairs.addElement(new TagPair(element.getTagName(), parentTagName));

		} else {
			NodeList children = element.getChildNodes();
			int count = children.getLength();
			int newlevel = level - 1;
			for (int i = 0; i < count; i++) {
				final Node childNode = children.item(i);
				if (childNode.getNodeType() != Node.ELEMENT_NODE) {
					// 如果不是元素节点
					continue;
				}
				child = (Element) childNode;
				collectTagPairs(child, element.getTagName(), newlevel, pairs);
				// The search stops at the first pair found, so at most one pair is added.
				if (pairs.size() > 0) {
					return;
				}
			}

		}
	}

	/**
	 * <p>遍历指定节点数，返回新闻层级数。</p>
	 * 
	 * @param element
	 * 			当前元素节点
	 * @param level
	 * 			本次迭代的层次
	 * @param pairs
	 * 			儿子节点与父节点名称
	 * @return 层级数
	 * 
	 */
	public static int measureDepth(Element element, int level, Vector<TagPair> pairs) {
		if (level > MAX_LEVEL) {
			return -1;
		}

		if (!element.hasChildNodes()) {
			return level;
		}

		int result = level;

		String parentTagName = element.getTagName();
		// Prepare to skip past recursing into repeating tag types
		String lastTagName = null;
		Element child = null;
		NodeList children = null;
		int count = 0;
		int depth = 0;

		children = element.getChildNodes();
		count = children.getLength();
		for (int i = 0; i < count; ++i) {
			final Node childNode = children.item(i);
			if (childNode.getNodeType() != Node.ELEMENT_NODE)
				// not an element
				continue;
			child = (Element) childNode;
			String tagName = child.getTagName();
			// Only element siblings with the same tag one after another count as a repeat, since
			// text nodes are skipped; a, b, a is no repeat. After a repeat, the loop stops and the
			// remaining siblings are not measured.
			if (tagName.equals(lastTagName)) {
				// We have found a repeating tag. So we must return.
				pairs.addElement(new TagPair(tagName, parentTagName));
				break;
			} else {
				lastTagName = child.getNodeName();
			}
			depth = measureDepth(child, level + 1, pairs);
			// A -1 from any subtree propagates unchanged to the top.
			if (depth == -1) {
				result = -1;
				break;
			} else {
				result = Math.max(result, depth);
			}
		}
		return result;
	}

	/**
	 * <p>解析一级新闻资讯。</p>
	 * 
	 * @param root
	 * 			XML根元素
	 * @param doc
	 * 			XML文档。
	 * @return 一级新闻资讯封装的结构类
	 * 
	 */
	public static StuffLevelOneNewsStruct buildFromDocument(Element root, Document doc) {
		// "*" lists every element in document order with the root at index 0, which the loop
		// starting at 1 skips.
		NodeList nodeList = doc.getElementsByTagName("*");
		int tagLength = nodeList.getLength();
		if (tagLength == 0) {
			return null;
		}
		StuffLevelOneNewsStruct result = new StuffLevelOneNewsStruct();
		Hashtable<String, String[]> data = new Hashtable<String, String[]>(tagLength);
		Element element = null;

		for (int j = 1; j < tagLength; j++) {
			element = (Element) nodeList.item(j);
			if (element.hasAttributes()) {
				NamedNodeMap attrs = element.getAttributes();
				int attrLength = attrs.getLength();
				Attr attr = null;
				String attName = null;
				for (int k = 0; k < attrLength; k++) {
					attr = (Attr) attrs.item(k);
					attName = attr.getName();
					String[] aValues = new String[1];
					aValues[0] = attr.getValue();
					// Attribute names and tag names share one key space, and a later element or
					// attribute with the same name replaces the earlier value; each value sits in
					// a one-slot array because this layout has a single row.
					data.put(attName, aValues);
				}
			}
			String value = getElementText(element);
			if (value != null) {
				data.put(element.getTagName(), new String[] { value });
			}
		}
		copyAttributes(root, result);
		result.columns = data;
		result.rowCount = 1;
		result.columnCount = data.size();
		return result;
	}

	/**
	 * <p>解析二级新闻资讯。</p>
	 * 
	 * @param root
	 * 			XML根元素
	 * @param pairs
	 * 			儿子节点与父节点名称
	 * @return stuffData 二级新闻资讯封装的结构类
	 * 
	 */
	public static StuffLevelOneNewsStruct buildFromPath(Element root, Vector<TagPair> pairs) {
		if (!root.hasChildNodes()) {
			return null;
		}

		// structTag is the repeating row element and valueTag is its parent.
		TagPair structTagPair = pairs.lastElement();
		String structTag = structTagPair.tagName;
		String valueTag = structTagPair.parentName;
		StuffLevelOneNewsStruct result = new StuffLevelOneNewsStruct();
		Element child = null;
		NodeList values = null;
		// When the parent is the root, rows are searched under the root directly; otherwise the
		// first descendant named valueTag is the container, and its attributes and text children
		// are stored before the rows.
		boolean assertion = valueTag.equals(root.getTagName());
		if (assertion) {
			values = root.getElementsByTagName(structTag);
		} else {
			NodeList children = root.getElementsByTagName(valueTag);
			child = (Element) children.item(0);
			if (child == null) {
				return null;
			}
			values = child.getElementsByTagName(structTag);
		}

		if (!assertion) {
			copyAttributes(child, result);
			NodeList children = child.getChildNodes();
			// Same estimate as in buildLevelTwo: container child nodes minus two per row element,
			// halved, gives the number of other elements whose text is kept.
			final int count = (children.getLength() - values.getLength() * 2) / 2;
			if (count > 0) {
				copyChildText(children, result, structTag, count);
			}
		}

		int sizeoftruevalues = values.getLength();
		// rowCount must be set before fillColumns, which sizes every column array by it.
		result.rowCount = sizeoftruevalues;
		for (int i = 0; i < sizeoftruevalues; ++i) {
			child = (Element) values.item(i);
			fillColumns(child, result, i);
		}

		// Root attributes are copied after the container's, so a root attribute overwrites a
		// container attribute of the same name.
		copyAttributes(root, result);
		NodeList children = root.getChildNodes();
		// In the container case the container is the one element subtracted. Example: root with
		// the container and 2 text elements has 7 nodes, (7 - 2) / 2 = 2.
		final int count = (children.getLength() - (assertion ? values.getLength() : 1) * 2) / 2;
		if (count > 0) {
			copyChildText(children, result, valueTag, count);
		}
		return result;
	}

	/**
	 * <p>某一结点可能存在属性，取出属性值存储至封装的结构数据中。</p>
	 * 
	 * @param element
	 * 			Element元素对象
	 * @param result
	 * 			新闻资讯数据封装对象
	 * 
	 */
	public static void copyAttributes(Element element, StuffBaseNewsStruct result) {
		if (!element.hasAttributes()) {
			return;
		}
		NamedNodeMap attrs = element.getAttributes();
		int count = attrs.getLength();
		Attr attr = null;
		for (int index = 0; index < count; ++index) {
			attr = (Attr) attrs.item(index);
			// putValue skips null values and replaces an existing entry with the same name.
			result.putValue(attr.getName(), attr.getValue());
		}
	}

	/**
	 * <p>节点值的处理。</p>
	 * 
	 * @param children
	 * 			NodeList对象
	 * @param result
	 * 			新闻资讯数据封装对象
	 * @param structTag
	 * 			需跳过的节点名称
	 * @param maxCount
	 * 			最大值（所存数量）
	 * 
	 */
	public static void copyChildText(NodeList children, StuffBaseNewsStruct result, String structTag,
            int maxCount) {
		int count = children.getLength();
		int added = 0;
		Node child = null;
		Element element = null;
		// Stops once maxCount values are stored; elements without simple text are skipped and do
		// not count toward the limit.
		for (int i = 0; i < count && added < maxCount; ++i) {
			child = children.item(i);
			if (child.getNodeType() != Node.ELEMENT_NODE) {
				continue;
			}
			if (structTag.equals(child.getNodeName())) {
				// 跳过与指定名称相同的节点
				continue;
			}
			element = (Element) child;
			String value = getElementText(element);
			if (value != null) {
				result.putValue(element.getTagName(), value);
				++added;
			}
		}
	}

	/**
	 * <p>通过Element对象，获取指定节点值。</p>
	 * 
	 * @param element
	 * 			Element对象
	 * @return 节点值
	 * 
	 */
	public static String getElementText(Element element) {
		String result = null;
		NodeList children = element.getChildNodes();
		int count = children.getLength();
		// Only an element with one or two child nodes whose first node is text or CDATA yields
		// text. Example: a element with "x" gives "x", with "x" then a comment also "x", an empty
		// element or one with an element child gives null, and text, element, text (three nodes)
		// gives null.
		if (count == 1 || count == 2) {
			Node child = children.item(0);
			if (!child.hasChildNodes()) {
				short type = child.getNodeType();
				if (type == Node.TEXT_NODE || type == Node.CDATA_SECTION_NODE) {
					result = ((Text) child).getData();
				}
			}
		}
		return result;
	}

	/**
	 * <p>填充节点的属性值。</p>
	 * 
	 * @param element
	 * 			Element对象
	 * @param core
	 * 			一级新闻资讯封装的结构类
	 * @param startRow
	 * 			开始行
	 * 
	 */
	@SuppressWarnings("unchecked")
	public static void fillColumns(Element element, StuffLevelOneNewsStruct core, int startRow) {
		final NamedNodeMap attributes = element.getAttributes();
		// This lists all descendants, nested ones included, and a descendant without simple text
		// gives a null value in its column.
		final NodeList values = element.getElementsByTagName("*");
		final int attrSize = attributes.getLength();
		final int childSize = values.getLength();
		final boolean head = (startRow == 0);
		String[] columns = null;
		String[] addColumn = null;
		if (head) {
			// Row 0 defines the initial column set: attributes first, then all descendants.
			// Example: 2 attributes and 4 descendants give 6 columns, with descendants 0 to 3 at
			// indexes 2 to 5.
			final int columnSize = attrSize + childSize;
			// columnCount counts every attribute and descendant even when names repeat; for a
			// repeated name only the array put last stays in the table.
			core.columnCount = columnSize;
			core.columns = new Hashtable<String, String[]>(columnSize);
			columns = new String[columnSize];
			addColumn = new String[columnSize];
		}

		final Hashtable<String, String[]> cols = core.columns;
		for (int a = 0; a < attrSize; ++a) {
			Attr attribute = (Attr) attributes.item(a);
			String name = attribute.getName();
			String value = attribute.getValue();
			if (columns != null) {
				addColumn[a] = value;
				columns[a] = name;
			} else {
				// Later rows write into the arrays made for row 0; a name not seen before gets a
				// new column.
				columnFor(core, name)[startRow] = value;
			}
		}
		for (int c = 0; c < childSize; ++c) {
			Element child = (Element) values.item(c);
			String value = getElementText(child);
			String name = child.getTagName();
			// 子节点列排在属性列之后
			int columnIndex = attrSize + c;
			if (columns != null) {
				addColumn[columnIndex] = value;
				columns[columnIndex] = name;
			} else {
				columnFor(core, name)[startRow] = value;
			}

		}
		if (columns != null) {
			for (int i = 0; i < columns.length; ++i) {
				String name = columns[i];
				// Each column array has one slot per row, and only slot 0 is filled here; later
				// rows fill their own slots through columnFor.
				String[] col = new String[core.rowCount];
				col[0] = addColumn[i];
				cols.put(name, col);
			}
		}
	}

	/**
	 * Returns the array for a column name, adding an empty rowCount-long array and raising
	 * columnCount for a name not yet seen, so startRow must be below rowCount.
	 */
	private static String[] columnFor(StuffLevelOneNewsStruct core, String name) {
		String[] col = core.columns.get(name);
		if (col == null) {
			col = new String[core.rowCount];
			core.columns.put(name, col);
			core.columnCount++;
		}
		return col;
	}

	/**
	 * Simple class for passing around Tag, ParentTag pairings
	 * 
	 */
	public static class TagPair {

		/**
		 * 儿子节点名称
		 */
		public String tagName;

		/**
		 * 父节点名称
		 */
		public String parentName;

		/**
		 * @param tag
		 *            儿子节点名称
		 * @param parentTag
		 *            父节点名称
		 */
		public TagPair(String tag, String parentTag) {
			tagName = tag;
			parentName = parentTag;
		}
	}

}

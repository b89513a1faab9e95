/*
 * Base for news-stream parsers: subclasses implement parseStream and parseStreamWithExtras, while
 * this class keeps a caller-set charset name and a date format for subclasses to use.
 * saveStreamToFile lets a subclass write a stream to disk and keep reading the same bytes from
 * memory. NewsDataProcessor.parseWithProcessor calls setCharset before parseStream, so getCharset
 * is meaningful during parsing.
 */
package com.evtanix.middleware.data.news;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.text.SimpleDateFormat;
import java.util.Locale;

/**
 * <b> 获得新闻咨询类数据后，定义数据应该如何解析的基类，具体的解析方式由继承类处理</b> <p>
 * 
 */
public abstract class NewsDataBaseProcessor {
	public static final String CHARSET_UTF8 = "UTF-8";

	public static final String CHARSET_GBK = "GBK";

	public String charset = "";

	public SimpleDateFormat dateFormat=new SimpleDateFormat( "yyyy-MM-dd HH:mm:ss", Locale.CHINA );

	/**
	 * Matching ignores case: "utf-8" gives "UTF-8", "gbk" gives "GBK", and anything else,
	 * including the empty default, gives the empty string.
	 */
	public String getCharset() {

		if( CHARSET_UTF8.equalsIgnoreCase(charset) ){
			return CHARSET_UTF8;
		}

		if( CHARSET_GBK.equalsIgnoreCase(charset) ){
			return CHARSET_GBK;
		}

		return "";
	}


	/**
	 * <p> 将数据流存储到本地文件，并返回一个保存数据的输入的流。</p>
	 * 
	 * @param in
	 *            输入的数据流。
	 * @param path
	 *            保存数据的文件路径。
	 * @param fileName
	 *            保存数据文件的名称。
	 * @return 本地保存数据的输入的流。
	 * 
	 */
	public InputStream saveStreamToFile(InputStream in, String path, String fileName) {
		InputStream result = null;
		BufferedReader br = new BufferedReader(new InputStreamReader(in));
		FileOutputStream fos = null;
		OutputStreamWriter out = null;
		ByteArrayOutputStream baos = null;

		try {
			String lineString = null;

			// path is joined directly to fileName, so it must end with a separator. The whole
			// stream is buffered in memory, decoded as UTF-8 and written back as UTF-8, and those
			// buffered bytes also become the returned stream.
			if( null != path && null != fileName ){
				String filePathString = path + fileName;
				fos = new FileOutputStream(filePathString);
				out = new OutputStreamWriter(fos, "utf-8");
				baos = new ByteArrayOutputStream();

				int len = -1;
				byte[] bytes = new byte[1024];
				while (-1 != (len = in.read(bytes))) {
					baos.write(bytes, 0, len);
				}
				bytes = baos.toByteArray();
				String string = new String(bytes, "utf-8");
				out.write(string);
				out.flush();
			}else{
				// 未指定保存位置时只读完数据流
				while ((lineString = br.readLine()) != null) {
				}
			}
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			try {
				if (in != null) {
					in.close();
				}
				if (null != fos) {
					fos.close();
				}
				if (null != out) {
					out.close();
				}
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		// baos stays null when no target was given or the file could not be opened, so the result
		// is null then; if reading failed midway, the returned stream holds only the bytes read
		// before the failure.
		if (null != baos) {
			result = new ByteArrayInputStream(baos.toByteArray());
		}
		return result;
	}

	/**
	 * <p> 解析新闻咨询类的流。</p>
	 * 
	 * @param in
	 *            输入的数据流。
	 * @return 解析的结果。
	 */
	public abstract StuffBaseNewsStruct parseStream(InputStream in);

	/**
	 * <p> 解析有附加条件的新闻资讯和公告</p>
	 * @param in
	 *            输入的数据流。
	 * @param id 附加数据
	 * @param extras 附加字符串
	 * @return 解析的结果。
	 */

	public abstract StuffBaseNewsStruct parseStreamWithExtras(InputStream in, String id, String extras);


	public void setCharset(String charset) {
		this.charset = charset;
	}
}

/*
 * Pairs two GeneralBean markers, general and xsb, each made of an id and a ctime string, and can
 * build the matching JSON object by hand. The Gson names and the keys written by getJsonObj are
 * the same, so JSON built here has the shape Gson reads back.
 */
package com.obdatro.imaster.home.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

public class PositionBean implements Serializable{

	private static final long serialVersionUID = -2197279606220391137L;

	@SerializedName("general")
	private GeneralBean general;

	@SerializedName("xsb")
	private GeneralBean xsb;

	public PositionBean() {

		// Fills both markers with empty strings, so getGeneral and getXsb do not return null for
		// instances made this way.
		this(new GeneralBean("", ""), new GeneralBean("", ""));

	}

	public PositionBean(GeneralBean general, GeneralBean xsb) {
		this.general = general;
		this.xsb = xsb;
	}

	public static class GeneralBean {

		@SerializedName("id")
		private String id;

		@SerializedName("ctime")
		private String ctime;

		public GeneralBean(String id, String ctime) {
			this.id = id;
			this.ctime = ctime;
		}

		public String getCtime() {
			return ctime;
		}

		public String getId() {
			return id;
		}

	}

	public GeneralBean getGeneral() {
		return general;
	}

	public GeneralBean getXsb() {
		return xsb;
	}


	/**
	 * Produces the same JSON as getJsonObj with all four values empty.
	 */
	public static JSONObject getDefaultJsonObj() {
		return getJsonObj("", "", "", "");
	}

	/**
	 * Builds {general:{id,ctime}, xsb:{id,ctime}} from the four arguments. A null argument leaves
	 * that key out, because JSONObject.put with a null value removes the mapping.
	 */
	public static JSONObject getJsonObj(String generalId, String generalCtime, String xsbId, String xsbCtime) {
		JSONObject json = new JSONObject();
		try {

			JSONObject generalJson = new JSONObject();
			generalJson.put("id", generalId);
			generalJson.put("ctime", generalCtime);

			JSONObject xsbJson = new JSONObject();
			xsbJson.put("id", xsbId);
			xsbJson.put("ctime", xsbCtime);

			json.put("general", generalJson);
			json.put("xsb", xsbJson);

		} catch (JSONException e) {
			e.printStackTrace();
		}

		return json;

	}

}

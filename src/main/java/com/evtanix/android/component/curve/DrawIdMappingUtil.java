/*
 * Maps source ids to destination ids through a fixed table filled once when the class loads. Ids
 * not in the table pass through unchanged.
 */
package com.evtanix.android.component.curve;

import android.util.SparseIntArray;

/**
 * 绘图ID映射
 */
public final class DrawIdMappingUtil {

	/**
	 * Source ids. Each one is paired in the static block with the destination constant of the same
	 * suffix, except srcId37800, which is paired with dstId6.
	 */
	public static final int srcId11 = 11;
	public static final int srcId36944 = 36944;
	public static final int srcId36908 = 36908;

	public static final int srcId1 = 1;
	public static final int srcId8 = 8;
	public static final int srcId9 = 9;
	public static final int srcId7 = 7;
	public static final int srcId19 = 19;
	public static final int srcId13 = 13;
	public static final int srcId34312 = 34312;
	public static final int srcId37800 = 37800;
	public static final int srcId65 = 65;
	public static final int srcId66 = 66;
	public static final int srcId34355 = 34355;
	public static final int srcId34307 = 34307;
	public static final int srcId34306 = 34306;
	public static final int srcId36049 = 36049;
	public static final int srcId34311 = 34311;

	/**
	 * Destination ids. Several of them equal their source, so those entries give the same result
	 * as the pass-through default.
	 */
	public static final int dstId11 = 10;
	public static final int dstId36944 = 34318;
	public static final int dstId36908 = 34315;

	public static final int dstId1 = 35000;
	public static final int dstId8 = 8;
	public static final int dstId9 = 9;
	public static final int dstId7 = 7;
	public static final int dstId19 = 19;
	public static final int dstId13 = 13;
	public static final int dstId34312 = 34312;
	public static final int dstId6 = 6;
	public static final int dstId65 = 65;
	public static final int dstId66 = 66;
	public static final int dstId34355 = 34355;
	public static final int dstId34307 = 34307;
	public static final int dstId34306 = 34306;
	public static final int dstId36049 = 36049;
	public static final int dstId34311 = 34311;

	/**
	 * Public and mutable, so a put from anywhere changes what mapId returns for the whole process.
	 */
	public static SparseIntArray idMapping = new SparseIntArray();

	static {
		idMapping.put(srcId11, dstId11);
		idMapping.put(srcId36944, dstId36944);
		idMapping.put(srcId36908, dstId36908);
		idMapping.put(srcId1, dstId1);
		idMapping.put(srcId8, dstId8);
		idMapping.put(srcId9, dstId9);
		idMapping.put(srcId7, dstId7);
		idMapping.put(srcId19, dstId19);
		idMapping.put(srcId13, dstId13);
		idMapping.put(srcId34312, dstId34312);
		idMapping.put(srcId37800, dstId6);
		idMapping.put(srcId65, dstId65);
		idMapping.put(srcId66, dstId66);
		idMapping.put(srcId34355, dstId34355);
		idMapping.put(srcId34307, dstId34307);
		idMapping.put(srcId34306, dstId34306);
		idMapping.put(srcId36049, dstId36049);
		idMapping.put(srcId34311, dstId34311);
	}

	// 未配置映射的id原样返回
	public static int mapId(int klineId) {
		// The second argument is the default for a missing key. For example, mapId(11) returns 10,
		// mapId(37800) returns 6, mapId(1) returns 35000, and mapId(5) returns 5.
		return idMapping.get(klineId, klineId);
	}
}

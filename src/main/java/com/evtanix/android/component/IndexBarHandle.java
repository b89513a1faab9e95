/*
 * Shows a scrolling index bar. The view registers itself with the shared queue manager to get an
 * instance id. When a StuffTableStruct table arrives in receive, it copies the columns named by
 * ids into a row-by-column model. The model then reaches the IndexBarMarquee through
 * UpdateHandler, so the marquee only sees new data once a message is handled on the handler's
 * looper thread. Inflation must finish first, because onFinishInflate creates the model and looks
 * up the marquee, and onRemove drops the model and unregisters from the queue.
 */
package com.evtanix.android.component;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import com.evtanix.android.theme.ThemeManager;
import com.evtanix.android.ui.Component;
import com.evtanix.android.ui.NetWorkClinet;
import com.evtanix.android.view.IndexBarMarquee;
import com.evtanix.app.event.param.EQParam;
import com.evtanix.lib.communication.QueueManagement;
import com.evtanix.lib.communication.exception.QueueFullException;
import com.evtanix.lib.uiframework.uicontroller.HXUIController;
import com.evtanix.middleware.data.StuffBaseStruct;
import com.evtanix.middleware.data.mobile.StuffTableStruct;
import com.evtanix.plat.android.R;

public class IndexBarHandle extends RelativeLayout implements Component,
		NetWorkClinet {
	/**
	 * Column ids requested from the table; their order fixes the column order of cells and colors,
	 * so position i in every model row holds the data for ids[i].
	 */
	public static final int[] ids = new int[] { 55, 10, 34818, 34821, 19, 4 };
	/**
	 * 指数
	 */
	public IndexBarMarquee marquee;
	public IndexBarHandleModel model;
	/**
	 * Created in the field initializer with the no-argument Handler constructor, so it is tied to
	 * the looper of the thread that builds the view.
	 */
	public UpdateHandler handler = new UpdateHandler();
	public static final int UPDATE_MARQUEE = 1;

	public IndexBarHandle(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public IndexBarHandle(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public IndexBarHandle(Context context) {
		super(context);
	}

	public int getInstanceId() {
		int iid = -1;
		// Returns the id handed out by the queue manager, or -1 when the queue is full and
		// registration fails.
		try {
			iid = QueueManagement.getInstance().register(this);

		} catch (QueueFullException e) {
			e.printStackTrace();
		}
		return iid;
	}

	@Override
	public int OnNotifyProcess(String arg0) {

		return 0;
	}

	@Override
	public void parseRuntimeParam(EQParam arg0) {

	}

	@Override
	public void onActivity() {

	}

	@Override
	public void onBackground() {
	}

	public void onFinishInflate() {
		super.onFinishInflate();
		// UpdateHandler hands the model to the marquee found here, so model updates need inflation
		// to have completed.
		initViews();
	}

	@Override
	public void onForeground() {
		request();
		setBackgroundResource(ThemeManager.getDrawableRes(getContext(),
				R.drawable.indexbar_drag_bg));
	}

	@Override
	public void onPageFinishInflate(HXUIController hxuiController) {

	}

	private void initViews() {
		model = new IndexBarHandleModel();
		marquee = findViewById(R.id.marquee);
	}

	@Override
	public void onRemove() {
		// Any exception from unregistering is swallowed, so removal never passes a failure to the
		// caller.
		try {
			if (model != null) {
				model = null;
			}
			QueueManagement.getInstance().unregister(this);

		} catch (Exception e1) {

		}
	}

	@Override
	public void request() {
	}

	@Override
	public void lock() {

	}

	@Override
	public void receive(StuffBaseStruct stuffBaseStruct) {
		if (stuffBaseStruct instanceof StuffTableStruct) {
			if (ids != null) {
				// Both grids are sized rows by ids.length, not by the table's own column count;
				// for example, a 3-row table gives 3x6 arrays.
				int[][] colors = new int[((StuffTableStruct) stuffBaseStruct)
						.getRow()][ids.length]; // 与row，col对应
				final String[][] cells = new String[((StuffTableStruct) stuffBaseStruct)
						.getRow()][ids.length];
				int row = ((StuffTableStruct) stuffBaseStruct).getRow();
				int col = ((StuffTableStruct) stuffBaseStruct).getCol();
				for (int i = 0; i < ids.length; i++) {
					if (i >= ids.length) {
						break;
					}
					int id = ids[i];
					String[] column = ((StuffTableStruct) stuffBaseStruct)
							.getData(id);
					int[] columncolors = ((StuffTableStruct) stuffBaseStruct)
							.getDataColor(id);
					// An id the table has no data or colors for is skipped, leaving that column
					// null in cells and zero in colors for every row.
					if (column == null || columncolors == null) {
						continue;
					}
					for (int j = 0; j < cells.length; j++) {
						cells[j][i] = column[j];
						colors[j][i] = columncolors[j];
					}
				}
				// Recreated here because onRemove may have cleared it.
				if (model == null) {
					model = new IndexBarHandleModel();
				}
				model.setIds(ids);
				model.setRowCount(row);
				// columnCount records the table's column count, which can differ from ids.length;
				// getCellText only checks that it is above zero.
				model.columnCount = col;
				model.cells = cells;
				model.colors = colors;

				// The update reaches the marquee in two hops: the runnable runs on the handler's
				// looper and then queues UPDATE_MARQUEE, which handleMessage turns into
				// marquee.setModel.
				handler.post(new Runnable() {
					@Override
					public void run() {
						Message msg = Message.obtain();
						msg.what = UPDATE_MARQUEE;
						handler.sendMessage(msg);
					}
				});

			}
		}
	}

	public class IndexBarHandleModel {

		public String[][] cells;

		public int[][] colors;

		/*
		 * 从服务器读取到的有效数据
		 */
		public int rowCount;

		/*
		 * 请求的列数
		 */
		public int columnCount;

		/*
		 * 默认的flip间隔
		 */
		public int flipInterval = 4000;

		/**
		 * Starts as the same array as IndexBarHandle.ids; receive sets it to that array again.
		 */
		public int[] ids = IndexBarHandle.ids;

		/**
		 * Maps an id to its position in ids and returns that cell; for example, id 10 is column 1,
		 * so row 0 returns cells[0][1]. A row out of range, a zero count or an id not in ids gives
		 * "--", while a column skipped in receive returns null.
		 */
		public String getCellText(int row, int id) {
			if (rowCount > 0 && columnCount > 0 && row >= 0 && row < rowCount) {
				int column = -1;
				for (int i = 0; i < ids.length; i++) {
					if (ids[i] == id) {
						column = i;
						break;
					}
				}
				if (column != -1) {
					return cells[row][column];
				}
			}
			return "--";
		}

		/**
		 * @return the cells
		 */
		public String[][] getCells() {
			return cells;
		}

		/**
		 * @return the colors
		 */
		public int[][] getColors() {
			return colors;
		}

		public int getFlipInterval() {
			return flipInterval;
		}

		public int[] getIds() {
			return ids;
		}

		/**
		 * @return the rowCount
		 */
		public int getRowCount() {
			return rowCount;
		}

		public void setFlipInterval(int flipInterval) {
			this.flipInterval = flipInterval;
		}

		public void setIds(int[] ids) {
			this.ids = ids;
		}

		/**
		 * @param rowCount
		 *            the rowCount to set
		 */
		public void setRowCount(int rowCount) {
			this.rowCount = rowCount;
		}

	}

	public class UpdateHandler extends Handler {
		@Override
		public void handleMessage(Message msg) {

			// Only UPDATE_MARQUEE is acted on, and the marquee gets this model object itself,
			// whose fields later receive calls overwrite.
			if (msg.what == UPDATE_MARQUEE) {
				marquee.setModel(model);
			}
		}
	}

	public void setMarquee(IndexBarMarquee marquee) {
		this.marquee = marquee;
	}

	public IndexBarMarquee getMarquee() {
		return marquee;
	}

	@Override
	public void unlock() {
	}

	public static interface IndexBarStockInfoChangeListener {
		public void stockInfoChanged(String stockCode);
	}
}

/*
 * Keeps running totals of TCP and HTTP traffic as decimal strings, loaded from and saved to
 * XmlModel, and reports each addition to a single listener. Totals change only while a listener is
 * set; setFlowListener reloads both totals first, saveFlow writes them back, and clearFlow resets
 * the stored values and reloads them. Updates and clearing synchronize on TCPManager.class.
 */
package com.drateto.core.network;

import com.drateto.core.model.XmlModel;
import com.drateto.core.util.SseSerializable;

import java.math.BigDecimal;

public class FlowUtil implements SseSerializable {
	private static FlowUtil instance;
	String tcpFlow;// tcp数据流量
	String httpFlow;// http数据流量
	private FlowListener flowListener;// 只能设置一个

	private String addFlow(String flow, String sourceFlow) {
		BigDecimal flowSum = new BigDecimal(flow);
		BigDecimal sourceFlowSum = new BigDecimal(sourceFlow);
		BigDecimal addSum = flowSum.add(sourceFlowSum);
		// Rounding mode 4 is BigDecimal.ROUND_HALF_UP at zero decimals, e.g. "100" plus "37" gives
		// "137", and a sum of 12.5 would give "13".
		return addSum.setScale(0, 4).toString();
	}

	public static FlowUtil getInstance() {
		if (instance == null) {
			synchronized (FlowUtil.class) {
				if (null == instance) {
					instance = new FlowUtil();
				}
			}
		}

		return instance;
	}

	protected void addTcpFlow(String flow) {
		if (flowListener != null) {
			synchronized (TCPManager.class) {
				tcpFlow = addFlow(tcpFlow, flow);
				flowListener.tcpFlowConsumption(flow, tcpFlow);
			}
		}
	}

	protected void addHttpFlow(String flow) {
		if (flowListener != null) {
			synchronized (TCPManager.class) {
				httpFlow = addFlow(httpFlow, flow);
				flowListener.httpFlowConsumption(flow, httpFlow);
			}
		}
	}

	public void clearFlow() {
		synchronized (TCPManager.class) {
			XmlModel.getInstance().clearFlow();
			tcpFlow = XmlModel.getInstance().getTcpFlow();
			httpFlow = XmlModel.getInstance().getHttpFlow();
		}

	}

	public void saveFlow() {
		XmlModel.getInstance().putTcpFlow(tcpFlow);
		XmlModel.getInstance().putHttpFlow(httpFlow);

	}

	public void setFlowListener(FlowListener listener) {
		tcpFlow = XmlModel.getInstance().getTcpFlow();
		httpFlow = XmlModel.getInstance().getHttpFlow();
		flowListener = listener;
	}

}

/*
 * Measures latency by running a command and reading its output, and checks connectivity. ping
 * returns the avg field of the first rtt summary line that contains one. pingServers calls ping
 * once for each colon-separated entry of pingc, always with the same ip. isNetworkConnected asks
 * ConnectivityManager for the active network.
 */
package com.obdatro.imaster.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.obdatro.imaster.util.log.Logger;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

public class NetworkUtils {

    /**
     * 执行ping命令，从rtt行解析平均延迟时间
     * @return 平均延迟时间；输出中没有平均值时返回null，执行异常时返回"100000"
     */
    public static String ping(String ip,String pingc)  {
        String result = "100000";
        if(StringUtils.isBlank(ip)){
            return  null;
        }
        Process p = null;// 定义一个Process类对象
        try {
            // The command line is ip and pingc joined by one space, and waitFor blocks until the
            // process exits before any output is read.
            p = Runtime.getRuntime().exec( ip+" "+pingc);
            p.waitFor();
            // 读取ping的内容
            InputStream input = p.getInputStream();
            BufferedReader in = new BufferedReader(new InputStreamReader(input));
            StringBuffer stringBuffer = new StringBuffer();
            String content = "";
            while ((content = in.readLine()) != null) {
                stringBuffer.append(content);
                if(content.startsWith("rtt")){
                    Logger.info("ping:  "+content);
                    // Drops the leading "rtt " and the trailing " ms", so "rtt min/avg/max/mdev =
                    // 1.0/2.0/3.0/0.5 ms" becomes "min/avg/max/mdev = 1.0/2.0/3.0/0.5". The names
                    // and values are then split on "/", and the value at the avg position, "2.0",
                    // is returned.
                    content = content.substring(4,content.length()-3);
                    String[] cons = content.split(" = ");
                    if(cons != null&&cons.length >0){
                        String[]  conss=cons[0].split("/");
                        String[] consss=cons[1].split("/");
                        for(int i=0;i<conss.length;i++){
                            if(!StringUtils.isEmpty(conss[i])&&"avg".equals(conss[i])){
                                return consss[i];
                            }
                        }
                    }
                }
            }
            // Reached when no rtt line names avg; only IOException or InterruptedException lead to
            // the "100000" result below.
            return null;
        } catch (IOException e) {
            e.printStackTrace();
        } catch (InterruptedException e) {
            e.printStackTrace();
        } finally {
            if (p != null) {
                // destroy() also closes the process's input, output and error streams.
                p.destroy();
            }
        }
        return result;
    }

    public static List<String>pingServers(String ip,String pingc){
        if(StringUtils.isBlank(ip)||StringUtils.isBlank(pingc)){
            return null;
        }
        List<String> ceshiList = new ArrayList<>();
        try {
            String[] portList =pingc.split(":");
            for(int i=0; i<portList.length;i++ ){
                // Results keep the order of pingc's entries and may hold null. An exception from
                // ping ends the loop and returns the entries gathered so far.
                ceshiList.add(ping(ip,portList[i]));
            }
        }catch (Exception e){
            e.printStackTrace();
        }
        return ceshiList;
    }
    public static boolean isNetworkConnected(Context context) {
        if (context != null) {
            ConnectivityManager connectivityManager = (ConnectivityManager) context
                    .getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
            if (networkInfo != null) {
                return networkInfo.isAvailable();
            }
        }
        return false;
    }

}

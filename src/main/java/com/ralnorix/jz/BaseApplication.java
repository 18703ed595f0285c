/*
 * Application class that holds an int test flag, readable and writable through a getter and a
 * setter, plus a helper that reads a process name from /proc.
 */
package com.ralnorix.jz;

import android.app.Application;
import android.text.TextUtils;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;

public class BaseApplication extends Application {
	private int testFlag;

    @Override
    public void onCreate() {
        super.onCreate();
    }
    
    /**
     * Reads the first line of /proc/<pid>/cmdline and trims it, so "com.ralnorix.jz\0" becomes
     * "com.ralnorix.jz". Any failure returns null, and the reader is closed on every path.
     */
    private static String getProcessName(int pid) {
        BufferedReader bufferedReader = null;
        String processName = "";
        try {
            bufferedReader = new BufferedReader(new FileReader("/proc/" + pid + "/cmdline"));
            processName = bufferedReader.readLine();
            if (!TextUtils.isEmpty(processName)) {
                processName = processName.trim();
            }
            return processName;
        } catch (Throwable e) {
            e.printStackTrace();
        } finally {
            try {
                if (null != bufferedReader){
                    bufferedReader.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return null;
    }
    
	public void setTestFlag(int flag) {
		testFlag = flag;
	}
	
	public int getTestFlag() {
		return testFlag;
	}
}

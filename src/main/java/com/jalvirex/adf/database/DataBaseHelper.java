/*
 * Opens the app SQLite database under a name and version taken from configuration, and on first
 * creation runs the SQL statements supplied by a configured class.
 */
package com.jalvirex.adf.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.obdatro.imaster.config.tools.ConfigStore;
import com.obdatro.imaster.config.tools.ObjectFactory;
import com.obdatro.imaster.config.tools.Utilities;
import com.obdatro.imaster.util.log.Logger;

public class DataBaseHelper extends SQLiteOpenHelper{

	private static String dbname = "jalvirex.db";
	private static int version = 1;
	
	static{
		// A configured VERSION of 0 or less keeps the default of 1; an empty DATABASE_NAME keeps
		// the default name.
		version = ConfigStore.getIntConfigValue("database", "VERSION") > 0?
				ConfigStore.getIntConfigValue("database", "VERSION"):version;
		dbname = Utilities.isEmptyAsString(ConfigStore.getConfigValue("database", "DATABASE_NAME"))?
					dbname : ConfigStore.getConfigValue("database", "DATABASE_NAME");
	}
	
	public DataBaseHelper(Context context) {
		super(context, dbname, null, version);
		Logger.info(this.getClass(),"访问数据库: "+dbname);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		String createDbClass = ConfigStore.getConfigValue("database", "CREATE_DB_CLASS");
		if(Utilities.isEmptyAsString(createDbClass)){
			Logger.info(this.getClass(),"数据库脚本没有配置");
			return;
		}
		Logger.info(this.getClass(),"创建表");
		// The object obtained for the configured class name must be a String array; each statement
		// runs in array order, and a null or empty array creates nothing.
		Object instance =  ObjectFactory.invoke$(createDbClass);
		String[] sqls = (String[])instance;
		if(sqls != null && sqls.length > 0){
			for(int i = 0;i < sqls.length; i ++ ){
				db.execSQL(sqls[i]);
			}
		}
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {}

}

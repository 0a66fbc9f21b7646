/*
 * Configures log4j once, on the first logger request, and then hands out loggers. The first
 * getLogger call sets the system properties logfile.date and logfile.month from the current time,
 * and only then loads log4j.properties.
 */
package com.belsatia.utility.common;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.apache.log4j.Logger;
import org.apache.log4j.PropertyConfigurator;

public class LogClass {
	private static boolean initializationFlag = false;
	
	private static void initializeLogger() {		
		DateFormat dateFormat = new SimpleDateFormat("yyyyMMdd");
		DateFormat monthFormat = new SimpleDateFormat("yyyyMM");
        Date date = new Date();
        
        System.setProperty("logfile.date", dateFormat.format(date));
        System.setProperty("logfile.month", monthFormat.format(date));

        // Runs after the properties are set, so the configuration file can refer to
        // ${logfile.date} and ${logfile.month}.
        PropertyConfigurator.configure("log4j.properties");
	}
	
	public static Logger getLogger() {
		return getLogger(LogClass.class);
	}
	
	public static Logger getLogger(Class<?> clazz) {		
		if (initializationFlag == false) {
			initializeLogger();
			initializationFlag = true;
			return Logger.getLogger(clazz);
		} else {
			return Logger.getLogger(clazz);
		}		
	}
}

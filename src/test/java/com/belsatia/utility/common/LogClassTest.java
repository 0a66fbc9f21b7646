/*
 * Logs one line and then reads it back from logs/yyyyMM/yyyyMMdd.log under the working directory.
 */
package com.belsatia.utility.common;

import static org.junit.Assert.assertTrue;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.junit.Test;

public class LogClassTest {

	@Test
	public void loggerWritesToTheFileNamedByToday() throws Exception {
		// The nano time makes the line unique, so finding it proves this run wrote it.
		String line = "logged " + System.nanoTime();
		LogClass.getLogger(LogClassTest.class).info(line);

		Date now = new Date();
		String file = "logs/" + new SimpleDateFormat("yyyyMM").format(now) + "/" + new SimpleDateFormat("yyyyMMdd").format(now) + ".log";
		assertTrue(new String(Files.readAllBytes(Paths.get(file))).contains(line));
	}
}

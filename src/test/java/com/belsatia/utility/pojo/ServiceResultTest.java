/*
 * Writes ServiceResults to a string and reads the JSON back to check success, title, detail and
 * data.
 */
package com.belsatia.utility.pojo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.StringWriter;

import org.json.JSONObject;
import org.junit.Test;

public class ServiceResultTest {

	private static JSONObject written(ServiceResult result) {
		StringWriter writer = new StringWriter();
		result.write(writer);
		// Parsing the written text checks that it is valid JSON, not just that it contains the
		// expected words.
		return new JSONObject(writer.toString());
	}

	@Test
	public void successIsWrittenAsJson() {
		// A string argument becomes the detail, with data left as an empty object.
		JSONObject json = written(ServiceResult.success("saved"));

		assertTrue(json.getBoolean("success"));
		assertEquals("Success", json.getString("title"));
		assertEquals("saved", json.getString("detail"));
		assertTrue(json.getJSONObject("data").isEmpty());
		// A JSONObject argument becomes the data instead.
		assertEquals(3, written(ServiceResult.success(new JSONObject().put("id", 3))).getJSONObject("data").getInt("id"));
	}

	@Test
	public void failKeepsItsDefaultTitleUnlessOneIsGiven() {
		JSONObject json = written(ServiceResult.fail("no stock"));
		assertFalse(json.getBoolean("success"));
		assertEquals("Failed", json.getString("title"));

		// With two arguments, the first replaces the default title and the second is the detail.
		json = written(ServiceResult.fail("Out of stock", "item 7"));
		assertFalse(json.getBoolean("success"));
		assertEquals("Out of stock", json.getString("title"));
		assertEquals("item 7", json.getString("detail"));
	}
}

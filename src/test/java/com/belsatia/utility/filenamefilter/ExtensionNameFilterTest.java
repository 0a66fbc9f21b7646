/*
 * Lists a temporary folder through ExtensionNameFilter with several, one and no extensions.
 */
package com.belsatia.utility.filenamefilter;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import java.io.File;
import java.util.Arrays;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class ExtensionNameFilterTest {

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	@Test
	public void keepsOnlyNamesEndingInAGivenExtension() throws Exception {
		// c.XML is left out of the .xml listing, so matching is case-sensitive.
		for (String name : new String[] { "a.xml", "b.txt", "c.XML", "d.csv" }) {
			folder.newFile(name);
		}
		File dir = folder.getRoot();

		String[] names = dir.list(new ExtensionNameFilter(".xml", ".txt"));
		// Listing order is not fixed, so the names are sorted before comparing.
		Arrays.sort(names);
		assertArrayEquals(new String[] { "a.xml", "b.txt" }, names);
		assertEquals(1, dir.listFiles(new ExtensionNameFilter(".csv")).length);
		// With no extensions given, no name matches.
		assertEquals(0, dir.listFiles(new ExtensionNameFilter()).length);
	}
}

/*
 * Gathers a few values from the date, number and file-name helpers into one JSON object, wraps it
 * in a successful ServiceResult and prints it. The listing reads the example directory relative to
 * the working directory.
 */
import java.io.File;
import java.io.PrintWriter;
import java.util.Date;

import org.json.JSONObject;

import com.belsatia.utility.common.DateUtil;
import com.belsatia.utility.common.NumericUtil;
import com.belsatia.utility.filenamefilter.ExtensionNameFilter;
import com.belsatia.utility.pojo.ServiceResult;

/**
 * Uses the library as a caller would and writes the outcome to standard output as JSON.
 */
public class Example {
	public static void main(String[] args) {
		Date today = DateUtil.getToday();
		String[] sources = new File("example").list(new ExtensionNameFilter(".java"));

		JSONObject data = new JSONObject();
		data.put("quarter", DateUtil.getQuarterString(today));
		data.put("hoursSinceMidnight", DateUtil.hourDiff(new Date(), today));
		data.put("price", NumericUtil.format(NumericUtil.getDouble("1234567.891", 0), 2, true));
		data.put("largest", NumericUtil.max(3, 17, 5));
		data.put("javaFiles", sources.length);

		PrintWriter out = new PrintWriter(System.out);
		ServiceResult.success(data).write(out);
		out.println();
		// The writer has no auto-flush, so without this call the JSON could stay buffered and
		// never reach standard output.
		out.flush();
	}
}

/*
 * Streams a REST response by running the job's request loop with a fresh map holding the output
 * stream and the request, then writing any closing text the loop left in that map.
 */
package alnelin.getcountry_0_1;

import java.io.OutputStream;
import java.util.HashMap;
import java.util.Map;

import javax.ws.rs.WebApplicationException;
import javax.ws.rs.core.StreamingOutput;

class RestResponseStreamingOutput implements StreamingOutput {
	final GetCountry.RestServiceProviderImpl4TalendJob provider;
	private final Map request;

	RestResponseStreamingOutput(
			GetCountry.RestServiceProviderImpl4TalendJob provider,
			Map request) {
		this.provider = provider;
		this.request = request;
	}

	public void write(OutputStream output) {
		Map<String, Object> globalMap = new HashMap<>();
		try {
			globalMap.put("restResponseStream", output);
			globalMap.put("restRequest", request);
			provider.populateRequestWithJobContext(globalMap,
					provider.job);
			provider.job.tRESTRequest_1_LoopProcess(globalMap);
			// process  closing
			if (globalMap.containsKey("restResponseWrappingClosure")) {
				// Written only after the loop finishes, so it ends the output; getBytes() uses the
				// platform default charset.
				output.write(((String) globalMap.get(
						"restResponseWrappingClosure")).getBytes());
			}
		} catch (Throwable ex) {
			ex.printStackTrace();
			// Any Throwable, including Errors, becomes an HTTP 500 response.
			throw new WebApplicationException(ex, 500);
		} finally {
			// Runs on success and on failure, so the map always goes to connection cleanup.
			provider.closePassedDataSourceConnections(globalMap);
		}
	}

}

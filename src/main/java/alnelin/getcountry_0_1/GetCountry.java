/*
 * Serves GET requests at country by turning ISO country codes into their English names as a JSON
 * array. The nested resource puts the query's code values in a map, and the loop method writes an
 * opening bracket and quoted names to the stream under restResponseStream, leaving the closing
 * bracket under restResponseWrappingClosure.
 */
package alnelin.getcountry_0_1;

import java.util.*;

import javax.ws.rs.*;
import javax.ws.rs.core.Response;

public class GetCountry {
	Map<String, Object> globalMap = new HashMap<>();

	public void tRESTRequest_1_LoopProcess(Map<String, Object> globalMap) throws Exception {
		java.io.OutputStream output = (java.io.OutputStream) globalMap.get("restResponseStream");
		output.write('[');
		String separator = "";
		for (String code : (List<String>) ((Map) globalMap.get("restRequest")).get("code")) {
			// Codes must match the uppercase two-letter list exactly, so fr is rejected, and the
			// opening bracket is already written when this throws.
			if (!List.of(Locale.getISOCountries()).contains(code))
				throw new IllegalArgumentException("Unknown country code: " + code);
			// The separator is empty only for the first name, so FR, DE writes "France","Germany".
			output.write((separator + '"' + new Locale("", code).getDisplayCountry(Locale.ENGLISH) + '"').getBytes());
			separator = ",";
		}
		globalMap.put("restResponseWrappingClosure", "]");
	}

	@Path("country")
	public static class RestServiceProviderImpl4TalendJob {
		GetCountry job = new GetCountry();

		@GET
		@Produces("application/json")
		public Response get(@QueryParam("code") List<String> code) {
			return Response.ok(new RestResponseStreamingOutput(this, Map.of("code", code))).build();
		}

		void populateRequestWithJobContext(Map<String, Object> requestGlobalMap, GetCountry job) {
			requestGlobalMap.putAll(job.globalMap);
		}

		void closePassedDataSourceConnections(Map<String, Object> requestGlobalMap) {
			// This job opens no data source, so none is passed to close.
		}
	}

	public static void main(String[] args) {
		// Starts the server on port 8088 with one shared resource instance.
		org.glassfish.jersey.jdkhttp.JdkHttpServerFactory.createHttpServer(java.net.URI.create("http://localhost:8088/"),
				new org.glassfish.jersey.server.ResourceConfig().register(new RestServiceProviderImpl4TalendJob()));
	}
}

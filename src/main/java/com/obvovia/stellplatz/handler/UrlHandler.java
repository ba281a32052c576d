/*
 * Makes blocking HTTP calls with HttpURLConnection and Basic auth for place images: fetching a
 * place's image list and posting an image like. getUrlsFromServer posts the place id and uuid as
 * form fields and reads the body only on a 200 reply. It hands that body to getUrls, which turns
 * the "urls" array into UrlEntry objects. likeImage runs its POST on a new thread and reports
 * success only for a 200 reply.
 */
package com.obvovia.stellplatz.handler;

import android.util.Base64;

import com.obvovia.stellplatz.data.ISuccessListener;
import com.obvovia.stellplatz.data.UrlEntry;
import com.obvovia.stellplatz.utils.GlobalConstants;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.DataOutputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class UrlHandler {
	/**
	 * Returned by postData when no HTTP status could be read, for example when connecting or
	 * writing fails.
	 */
	private final int RESPONSE_CODE_ERROR = 999;
	/**
	 * Parses only the date part of date_updated. SimpleDateFormat is not thread-safe, so one
	 * instance should not run getUrls on several threads at once.
	 */
	private final DateFormat dateTimeFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.US);


	public void likeImage(long imageId, String uuid, boolean like, final ISuccessListener listener) throws Exception {
		// The JSON is built on the caller's thread, so a JSONException comes out of this call. The
		// request and the listener run on the new thread, off the caller's thread.
		final JSONObject jsonImageLike = new JSONObject();
		jsonImageLike.put("imageId", imageId);
		jsonImageLike.put("userUUID", uuid);
		jsonImageLike.put("like", like);
		new Thread(new Runnable() {
			@Override
			public void run() {
				int responseCode = postData(GlobalConstants.POST_LIKE_STELLPLATZ_IMAGE, jsonImageLike);
				// Any other status, including 999, is reported as false.
				listener.onSuccess( responseCode == HttpURLConnection.HTTP_OK );
			}
		}).start();
	}

	/**
	 * Get the URLs for the Uris from the server
	 *
	 * @return the URLs for the Uris from the server, empty list if no URLs
	 * @throws Exception
	 */
	public List<UrlEntry> getUrlsFromServer(long stellplatzId, String uuid) throws Exception {
		String serverData = getAllServerData(stellplatzId, uuid, GlobalConstants.GET_IMAGES_URL);
		// An empty string means a non-200 status or an empty body, and both yield an empty list.
		if (serverData.equals("")) return new ArrayList<>();
		return getUrls(serverData);
	}

	/**
	 * Get the URLs from the string
	 *
	 * @return the URLs if success
	 */
	public List<UrlEntry> getUrls(String line) {
		List<UrlEntry> urlEntries = new ArrayList<>();
		JSONObject jsonUrls;
		try {
			// A JSONException anywhere, including a missing width or height, stops parsing and
			// returns the entries read so far.
			jsonUrls = new JSONObject(line);
			JSONArray urls = jsonUrls.getJSONArray("urls");
			for (int i = 0; i < urls.length(); i++) {
				JSONObject jsonUrl = urls.getJSONObject(i);
				int id = jsonUrl.getInt("id");
				String urlString = jsonUrl.getString("url");
				Date dateUpdated = null;
				try {
					// Only an unparsable date is tolerated and leaves dateUpdated null. A missing
					// date_updated key throws JSONException and ends the whole list.
					dateUpdated = dateTimeFormat.parse(jsonUrl.getString("date_updated"));
				} catch (ParseException e) {
					// do nothing
				}
				int position = 0;
				try {
					// Position stays 0 when the key is absent or not an int.
					position = jsonUrl.getInt("position");
				} catch (Exception e) {
					// do nothing
				}
				boolean liked = jsonUrl.optBoolean("liked", false);
				int likes = jsonUrl.optInt("likes", 0);

				UrlEntry urlEntry = new UrlEntry(id, urlString, dateUpdated, position, liked, likes);
				urlEntry.setWidth(jsonUrl.getInt("width"));
				urlEntry.setHeight(jsonUrl.getInt("height"));
				// The place fields are filled only when the reply carries stellplatz_id; otherwise
				// they keep UrlEntry's defaults.
				if (jsonUrl.has("stellplatz_id")) {
					urlEntry.setStellplatzId(jsonUrl.getInt("stellplatz_id"));
					urlEntry.setStellplatzName(jsonUrl.optString("stellplatz_name"));
					urlEntry.setStellplatzType(jsonUrl.optString("stellplatz_type"));
					urlEntry.setStellplatzCity(jsonUrl.optString("stellplatz_city"));
					urlEntry.setStellplatzCountry(jsonUrl.optString("stellplatz_country"));
				}

				urlEntries.add(urlEntry);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return urlEntries;
	}

	/**
	 * Get all data from Server
	 *
	 * @param urlString    the url to connect to
	 * @param uuid		the user's uuid
	 * @return (String) the response lines joined without separators, empty if the response code is not 200
	 * @throws Exception
	 */
	private String getAllServerData(Long stellplatzId, String uuid, String urlString) throws Exception {
		URL url;
		StringBuilder data = new StringBuilder();
		HttpURLConnection urlConnection = null;
		String authString = GlobalConstants.BASIC_AUTH_USER + ":" + GlobalConstants.BASIC_AUTH_PASSWORD;
		String basicAuth = "Basic " + Base64.encodeToString(authString.getBytes(), Base64.NO_WRAP);

		try {
			url = new URL(urlString);
			urlConnection = (HttpURLConnection) url.openConnection();
			urlConnection.setReadTimeout(30000);
			urlConnection.setConnectTimeout(35000);
			urlConnection.setRequestMethod("POST");
			urlConnection.setRequestProperty("Authorization", basicAuth);
			urlConnection.setDoOutput(true);
			if (stellplatzId != null) {
				// The form body is written only for a non-null id, so with a null id the POST is
				// sent with no body.
				String urlParameters = "id=" + stellplatzId + "&uuid=" + uuid;
				DataOutputStream wr = new DataOutputStream(urlConnection.getOutputStream());
				wr.writeBytes(urlParameters);
				wr.flush();
				wr.close();
			}

			int responseCode = urlConnection.getResponseCode();
			// On a non-200 status nothing is read and the empty string is returned. Exceptions
			// propagate to the caller after the connection is closed.
			if(responseCode == HttpURLConnection.HTTP_OK) {
				try (InputStream inputStream = new BufferedInputStream(urlConnection.getInputStream());
					 BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream))) {

					String line;
					while ((line = reader.readLine()) != null) {
						data.append(line);
					}
				}
			}
		} finally {
			if (urlConnection != null) {
				urlConnection.disconnect();
			}
		}
		return data.toString();
	}


	/**
	 * post data to server
	 *
	 * @param urlString the url to connect to
	 * @param jsonObj   the data to post
	 * @return the HTTP response code, RESPONSE_CODE_ERROR if no response code was received
	 */
	private int postData(String urlString, JSONObject jsonObj) {
		URL url;
		InputStream inputStream;
		String authString = GlobalConstants.BASIC_AUTH_USER + ":" + GlobalConstants.BASIC_AUTH_PASSWORD;
		String basicAuth = "Basic " + Base64.encodeToString(authString.getBytes(), Base64.NO_WRAP);

		int responseCode = RESPONSE_CODE_ERROR; // assume error
		HttpURLConnection urlConnection = null;
		try {
			url = new URL(urlString);
			urlConnection = (HttpURLConnection) url.openConnection();
			urlConnection.setReadTimeout(18000);
			urlConnection.setConnectTimeout(20000);
			urlConnection.setRequestMethod("POST");
			urlConnection.setRequestProperty("Authorization", basicAuth);
			urlConnection.setRequestProperty("Content-type", "application/json");
			urlConnection.setRequestProperty("charset", "utf-8");
			urlConnection.setRequestProperty("os", "Android");
			urlConnection.setDoOutput(true);
			BufferedWriter writer = new BufferedWriter(new OutputStreamWriter(urlConnection.getOutputStream(), StandardCharsets.UTF_8));
			writer.write(jsonObj.toString());
			writer.flush();
			writer.close();
			// The status is read only after the JSON body has been written and closed, since
			// reading it completes the request.
			responseCode = urlConnection.getResponseCode();
			StringBuilder data = new StringBuilder();
			if (responseCode == HttpURLConnection.HTTP_OK) {
				inputStream = new BufferedInputStream(urlConnection.getInputStream());
				try (BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(inputStream))) {
					String line;
					while ((line = bufferedReader.readLine()) != null) {
						data.append(line);
					}
				}
			}

		} catch (Exception e) {
			// the last known response code is returned
		}finally {
			if (urlConnection != null) {
				urlConnection.disconnect();
			}
		}
		return responseCode;
	}
}

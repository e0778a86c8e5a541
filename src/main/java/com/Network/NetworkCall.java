/*
 * Performs a blocking HTTP request and returns the answer body as UTF-8 text, so callers must run
 * it off Android's main thread. The three hitNetwork forms all end in send: a JSON body, a
 * multipart body written into memory first, or no body. Any IOException becomes "", including the
 * one HttpURLConnection throws from getInputStream on an error status. CrosswordParser then fails
 * to read "" and returns null.
 */
package com.Network;

import android.content.Context;

import org.apache.http.entity.mime.MultipartEntity;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/**
 * Sends one request and returns the answer's body, or "" when the call fails.
 */
public class NetworkCall {

	/**
	 * Returns a new instance on each call; the class keeps no state between requests.
	 */
	public static NetworkCall getInstance(Context context) {
		return new NetworkCall();
	}

	public String hitNetwork(String url, JSONObject jsonObject) {
		return send(url, "application/json", jsonObject.toString().getBytes(StandardCharsets.UTF_8));
	}

	public String hitNetwork(String url, MultipartEntity multipartEntity) {
		try {
			ByteArrayOutputStream body = new ByteArrayOutputStream();
			// The entity is buffered so that send gets plain bytes, and the content type is taken
			// from the entity because it carries the multipart boundary.
			multipartEntity.writeTo(body);
			return send(url, multipartEntity.getContentType().getValue(), body.toByteArray());
		} catch (IOException e) {
			e.printStackTrace();
			return "";
		}
	}

	public String hitNetwork(String url) {
		return send(url, null, null);
	}

	/**
	 * Without a body setDoOutput is never called, so the request stays a GET; with one,
	 * setDoOutput(true) makes HttpURLConnection send a POST.
	 */
	private String send(String url, String contentType, byte[] body) {
		try {
			HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
			if (body != null) {
				connection.setDoOutput(true);
				connection.setRequestProperty("Content-Type", contentType);
				try (OutputStream output = connection.getOutputStream()) {
					output.write(body);
				}
			}
			try (InputStream input = connection.getInputStream()) {
				ByteArrayOutputStream answer = new ByteArrayOutputStream();
				byte[] data = new byte[1024];
				int count;
				while ((count = input.read(data)) != -1) {
					answer.write(data, 0, count);
				}
				// Decodes the whole answer at the end, not chunk by chunk, so a multi-byte
				// character split across two 1024-byte reads still decodes correctly.
				return answer.toString("UTF-8");
			}
		} catch (IOException e) {
			e.printStackTrace();
			return "";
		}
	}
}

/*
 * Sends a form-encoded POST on its own thread, with a 5 second read timeout and a 10 second
 * connect timeout, and hands the result to the callback on that thread. A 200 status passes the
 * body to onSuccess. Other statuses and exceptions, including a JSONException thrown by onSuccess
 * itself, go to onFailure with a short message. No dialog or toast is involved, and the connection
 * manager is shut down in every case.
 */
package com.almevia.platform;

import java.util.List;

import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.CoreConnectionPNames;
import org.apache.http.protocol.HTTP;
import org.apache.http.util.EntityUtils;

class PostThread extends Thread {
    private final String url;
    private final List params;
    private final ResponseCallback callback;
    
    PostThread(String url, List params,
            ResponseCallback callback) {
        super();
        this.url = url;
        this.params = params;
        this.callback = callback;
    }
    
    @Override
    public void run() {
        HttpClient httpClient = new DefaultHttpClient();
        try {
            HttpPost request = new HttpPost(url);
            // HttpPoster.userAgent is set only by postWithDialog, so requests made before any
            // dialog request send whatever value it holds, null at first.
            request.setHeader("USER-agent", HttpPoster.userAgent );
            request.setEntity(new UrlEncodedFormEntity(params, HTTP.UTF_8));
            
            httpClient.getParams().setIntParameter(CoreConnectionPNames.SO_TIMEOUT, 5000); 
            httpClient.getParams().setIntParameter(CoreConnectionPNames.CONNECTION_TIMEOUT, 10000); 
            HttpResponse response = httpClient.execute(request);
            
            int code = response.getStatusLine().getStatusCode();
            if (code == HttpStatus.SC_OK) {
                String result = EntityUtils.toString(response.getEntity());
                callback.onSuccess(result);
            } else {
                callback.onFailure(String.format("http status code:%d", code));
            }
        } catch (Exception e) {
            e.printStackTrace();
            callback.onFailure(String.format("%s", e.getMessage())); 
        } finally {
            httpClient.getConnectionManager().shutdown();
        }
    }
}

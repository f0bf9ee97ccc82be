// Stand-in for Facebook's Graph API server, which can't be had here: a small in-memory store of objects by path,
// served on a loopback port picked at start, in the same JVM. An https URL handler that it installs sends each of
// the SDK's requests to it (the JDK's own https connection also rejects the SDK's GETs, which Android accepts).
// POST stores the parameters on the object at that path, GET answers it or a Graph-style error, DELETE removes it,
// and a batch runs each of its requests. It prints each request it receives.
package graphserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLDecoder;
import java.net.URLStreamHandler;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.zip.GZIPInputStream;

public class GraphServer
{
	private static HttpServer server;
	private static final Map<String, JSONObject> objects = new HashMap<String, JSONObject>();
	private static int nextId = 1;

	/** Starts the server once, and routes https requests to it; answers its port. */
	public static synchronized int start() throws IOException
	{
		if (server == null)
		{
			server = HttpServer.create( new InetSocketAddress( InetAddress.getLoopbackAddress(), 0 ), 0 );
			server.createContext( "/", GraphServer::handle );
			server.start();
			URL.setURLStreamHandlerFactory( protocol -> "https".equals( protocol ) ? new URLStreamHandler()
			{
				@Override
				protected URLConnection openConnection( URL url )
				{
					return new Forward( url, server.getAddress().getPort() );
				}
			} : null );
		}
		return server.getAddress().getPort();
	}

	private static void handle( HttpExchange exchange ) throws IOException
	{
		byte[] body = exchange.getRequestBody().readAllBytes();
		if (body.length > 1 && body[ 0 ] == (byte) 0x1f && body[ 1 ] == (byte) 0x8b)
		{
			body = new GZIPInputStream( new ByteArrayInputStream( body ) ).readAllBytes();
		}
		String contentType = String.valueOf( exchange.getRequestHeaders().getFirst( "Content-Type" ) );
		Map<String, String> parameters = form( exchange.getRequestURI().getRawQuery() );
		if (contentType.startsWith( "multipart/form-data" ))
		{
			parameters.putAll( multipart( body, contentType.substring( contentType.indexOf( "boundary=" ) + 9 ) ) );
		}
		else
		{
			parameters.putAll( form( new String( body, StandardCharsets.UTF_8 ) ) );
		}
		String path = exchange.getRequestURI().getPath().replaceFirst( "^/(v[0-9.]+/?)?", "" );
		Object[] answer;
		try
		{
			// Every failure below becomes one 400 GraphMethodException with code 100, whatever
			// went wrong.
			answer = path.isEmpty() && parameters.containsKey( "batch" ) ? batch( new JSONArray( parameters.get( "batch" ) ) )
					: answer( exchange.getRequestMethod(), path, parameters );
		}
		catch (Exception e)
		{
			answer = error( 400, String.valueOf( e ), "GraphMethodException", 100 );
		}
		byte[] out = answer[ 1 ].toString().getBytes( StandardCharsets.UTF_8 );
		exchange.getResponseHeaders().set( "Content-Type", "application/json" );
		exchange.sendResponseHeaders( (Integer) answer[ 0 ], out.length );
		exchange.getResponseBody().write( out );
		exchange.close();
	}

	private static Map<String, String> form( String text )
	{
		Map<String, String> parameters = new LinkedHashMap<String, String>();
		for (String pair : text == null || text.isEmpty() ? new String[ 0 ] : text.split( "&" ))
		{
			int eq = pair.indexOf( '=' );
			parameters.put( URLDecoder.decode( eq < 0 ? pair : pair.substring( 0, eq ), StandardCharsets.UTF_8 ),
					eq < 0 ? "" : URLDecoder.decode( pair.substring( eq + 1 ), StandardCharsets.UTF_8 ) );
		}
		return parameters;
	}

	private static Map<String, String> multipart( byte[] body, String boundary )
	{
		Map<String, String> parameters = new LinkedHashMap<String, String>();
		for (String part : new String( body, StandardCharsets.ISO_8859_1 ).split( "--" + boundary ))
		{
			int headerEnd = part.indexOf( "\r\n\r\n" );
			int name = part.indexOf( "name=\"" );
			if (headerEnd < 0 || name < 0) continue;
			String value = part.substring( headerEnd + 4 ).replaceFirst( "\r\n$", "" );
			parameters.put( part.substring( name + 6, part.indexOf( '"', name + 6 ) ),
					new String( value.getBytes( StandardCharsets.ISO_8859_1 ), StandardCharsets.UTF_8 ) );
		}
		return parameters;
	}

	private static Object[] error( int status, String message, String type, int code )
	{
		JSONObject error = new JSONObject( Map.of( "message", message, "type", type, "code", code ) );
		return new Object[] { status, new JSONObject( Map.of( "error", error ) ) };
	}

	private static Object[] batch( JSONArray items ) throws Exception
	{
		JSONArray answers = new JSONArray();
		for (int i = 0; i < items.length(); ++i)
		{
			// Fields other than method and relative_url, such as name, body or depends_on, are
			// ignored, so one request's result cannot feed another as in a Graph batch.
			String[] url = items.getJSONObject( i ).getString( "relative_url" ).split( "\\?", 2 );
			Object[] answer = answer( items.getJSONObject( i ).getString( "method" ), url[ 0 ].replaceFirst( "^/?(v[0-9.]+/)?", "" ),
					form( url.length > 1 ? url[ 1 ] : null ) );
			// Each entry carries only code and body; Graph's batch answers also carry each
			// request's headers.
			answers.put( new JSONObject().put( "code", answer[ 0 ] ).put( "body", answer[ 1 ].toString() ) );
		}
		return new Object[] { 200, answers };
	}

	private static synchronized Object[] answer( String method, String path, Map<String, String> parameters ) throws Exception
	{
		System.out.println( "graph " + method + " /" + path + " " + parameters );
		// The access token is dropped and never checked, so unlike Graph, a request without a
		// valid token still succeeds.
		parameters.keySet().removeAll( List.of( "format", "sdk", "access_token" ) );
		JSONObject object = objects.get( path );
		if ("POST".equals( method ))
		{
			// POSTs to one path always merge into the same object and keep its id; Graph creates a
			// new object on each POST to an edge such as a feed.
			if (object == null)
			{
				object = new JSONObject().put( "id", String.valueOf( nextId++ ) );
				objects.put( path, object );
			}
			for (Map.Entry<String, String> parameter : parameters.entrySet())
			{
				object.put( parameter.getKey(), parameter.getValue() );
			}
			return new Object[] { 200, object };
		}
		if ("DELETE".equals( method ))
		{
			// Answers success even when nothing was stored at the path, where Graph answers an
			// error for an object that does not exist.
			objects.remove( path );
			return new Object[] { 200, new JSONObject().put( "success", true ) };
		}
		if (object == null)
		{
			return error( 404, "Unsupported get request. Object with path '" + path + "' does not exist", "GraphMethodException", 100 );
		}
		return new Object[] { 200, object };
	}

	/** Keeps the SDK's request as it was made, then sends it to the server over plain http. */
	private static class Forward extends HttpURLConnection
	{
		private final int port;
		private final ByteArrayOutputStream body = new ByteArrayOutputStream();
		private HttpURLConnection sent;

		Forward( URL url, int port )
		{
			super( url );
			this.port = port;
		}

		@Override
		public OutputStream getOutputStream()
		{
			return body;
		}

		@Override
		public void connect() throws IOException
		{
			if (sent != null) return;
			sent = (HttpURLConnection) new URL( "http", "127.0.0.1", port, url.getFile() ).openConnection();
			sent.setRequestMethod( method );
			for (Map.Entry<String, List<String>> header : getRequestProperties().entrySet())
			{
				for (String value : header.getValue()) sent.addRequestProperty( header.getKey(), value );
			}
			if (!"GET".equals( method ))
			{
				sent.setDoOutput( true );
				sent.getOutputStream().write( body.toByteArray() );
			}
			connected = true;
		}

		@Override
		public int getResponseCode() throws IOException
		{
			connect();
			return sent.getResponseCode();
		}

		@Override
		public InputStream getInputStream() throws IOException
		{
			connect();
			return sent.getInputStream();
		}

		@Override
		public InputStream getErrorStream()
		{
			return sent == null ? null : sent.getErrorStream();
		}

		@Override
		public String getHeaderField( String name )
		{
			return sent == null ? null : sent.getHeaderField( name );
		}

		@Override
		public void disconnect()
		{
			if (sent != null) sent.disconnect();
		}

		@Override
		public boolean usingProxy()
		{
			return false;
		}
	}
}

/*
 * Collects form fields and file or stream uploads and turns them into an HTTP entity for a request
 * body. String fields and streams sit in two concurrent maps. toEntity builds a URL-encoded form
 * when there are no streams; otherwise it builds a multipart body held wholly in memory. Building
 * the multipart body reads each stream to the end and closes it, so a second toEntity call cannot
 * read those streams again.
 */
package com.android.http;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.ConcurrentHashMap;

import org.apache.http.Header;
import org.apache.http.HttpEntity;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.message.BasicHeader;
import org.apache.http.message.BasicNameValuePair;

public class RequestParams2 {

	/**
	 * This charset is used only for the URL-encoded form; multipart text goes through getBytes()
	 * with the platform default charset.
	 */
	private static String charset = "UTF-8";
	protected ConcurrentHashMap<String, String> stringParams;
	protected ConcurrentHashMap<String, FileWrapper> fileParams;
	
	/**
	 * The 64 characters from which the 30-character multipart boundary is drawn at random.
	 */
	private static final char[] ALPHABET = "-_1234567890abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ".toCharArray();
	
	public RequestParams2() {
		init();
	}
	
	public RequestParams2(String key, String value) {
		init();
		put(key, value);
	}
	
	private void init() {
		stringParams = new ConcurrentHashMap<String, String>();
		fileParams = new ConcurrentHashMap<String, FileWrapper>();
	}
	
	public void put(String key, String value) {
		// Null keys or values are dropped silently, since ConcurrentHashMap would reject them with
		// an exception; an existing key is overwritten.
		if ((key != null) && (value != null)) {
			stringParams.put(key, value);
		}
	}
	
	public void putFile(String key, File file) {
		// If the file cannot be opened, the error is printed and no part is added.
		try {
			putStream(key, new FileInputStream(file), file.getName());
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		}
	}
	
	public void putStream(String key, InputStream stream, String fileName) {
		putStream(key, stream, fileName, "multipart/form-data");
	}
	
	public void putStream(String key, InputStream stream, String fileName, String contentType) {
		if ((key != null) && (stream != null)) {
			fileParams.put(key, new FileWrapper(stream, fileName, contentType));
		}
	}
	
	public HttpEntity toEntity() {
		HttpEntity entity = null;
		// A single stream switches the whole body to multipart, string fields included.
		if (!fileParams.isEmpty()) {
			// Multipart
			entity = new MultipartEntity();
			for (Map.Entry<String, String> entry : stringParams.entrySet()) {
				((MultipartEntity)entity).addStringPart(entry.getKey(), entry.getValue());
			}
			int index = 0;
			// Index of the final entry: with two streams this is 1, so the second one iterated
			// gets isLast and writes the closing boundary. Part order follows map iteration, not
			// insertion.
			int sizeFiles = fileParams.entrySet().size()-1;
			for (Map.Entry<String, FileWrapper> entry : fileParams.entrySet()) {
				FileWrapper file = entry.getValue();
				if (file.stream != null) {
					boolean isLast = index == sizeFiles;
					// A null content type falls back to application/octet-stream through the
					// shorter overload.
					if (file.contentType != null) {
						((MultipartEntity)entity).addStreamPart(entry.getKey(), file.getFileName(), file.stream, file.contentType, isLast);
					} else {
						((MultipartEntity)entity).addStreamPart(entry.getKey(), file.getFileName(), file.stream, isLast);
					}
				}
				index++;
			}
		} else {
			// Simple string
			try {
				// With no streams, the string fields become a URL-encoded form body; if encoding
				// fails the method returns null.
				entity = new UrlEncodedFormEntity(toNameValuePairs(), charset);
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			}
		} 
		return entity;
	}
	
	protected List<BasicNameValuePair> toNameValuePairs() {
		List<BasicNameValuePair> params = new ArrayList<BasicNameValuePair>();
		for (Map.Entry<String, String> entry : stringParams.entrySet()) {
			params.add(new BasicNameValuePair(entry.getKey(), entry.getValue()));
		}
		return params;
	}
	
	private static class FileWrapper {
		public InputStream stream;
		public String fileName;
		public String contentType;
		
		public FileWrapper(InputStream stream, String fileName, String contentType) {
			this.stream = stream;
			this.fileName = fileName;
			this.contentType = contentType;
		}
		
		public String getFileName() {
			return (fileName != null) ? fileName : "nofilename";
		}
	}
	
	/**
	 * A multipart body assembled eagerly into a byte buffer as parts are added; the HttpEntity
	 * methods only report on or copy that buffer.
	 */
	class MultipartEntity implements HttpEntity {
		
	    private String boundary = null;
	    ByteArrayOutputStream buffer = new ByteArrayOutputStream(); 
	    boolean finished = false;
	    boolean headersWritten = false;
	    
	    /**
	     * Each of the 30 boundary characters is picked uniformly from ALPHABET with a fresh
	     * Random.
	     */
	    public MultipartEntity() {
	    	StringBuffer buf = new StringBuffer();
	    	Random rand = new Random();
	    	for (int i = 0; i < 30; i++) {
	    		buf.append(ALPHABET[rand.nextInt(ALPHABET.length)]);
	    	}
	    	boundary = buf.toString();
	    }
	    
	    public void writeBoundaryStart() {
	    	// Writes the opening boundary only before the first part; later parts rely on the
	    	// delimiter that the previous part wrote.
	    	if (!headersWritten) {
	    		try {
	    			buffer.write(("--"+boundary+"\r\n").getBytes());
				} catch (IOException e) {
					e.printStackTrace();
				}
	    	}
	    	headersWritten = true;
	    }
	    
	    public void writeEnd() {
	    	// The flag makes the closing delimiter appear once, whether the last stream part or
	    	// getContentLength triggers it first.
	    	if (!finished) {
	    		try {
	    			buffer.write(("\r\n--"+boundary+"--\r\n").getBytes());
				} catch (IOException e) {
					e.printStackTrace();
				}
	    		finished = true;
	    	}
	    }

		public void addStringPart(String key, String value) {
			writeBoundaryStart();
			try {
				buffer.write(("Content-Disposition: form-data; name=\""+key+"\"\r\n\r\n").getBytes());
				buffer.write(value.getBytes());
				// The delimiter after the value doubles as the opening of the next part.
				buffer.write(("\r\n--"+boundary+"\r\n").getBytes());
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		
		public void addStreamPart(String key, String fileName, InputStream data, boolean isLastPart) {
			addStreamPart(key, fileName, data, "application/octet-stream", isLastPart);
		}
		
		public void addStreamPart(String key, String fileName, InputStream data, String type, boolean isLastPart) {
			writeBoundaryStart();
			try {
				String mimeType = "Content-Type: "+type+"\r\n";
							
				buffer.write(("Content-Disposition: form-data; name=\""+key+"\"; filename=\""+fileName+"\"\r\n").getBytes());
				buffer.write(mimeType.getBytes());
				buffer.write("Content-Transfer-Encoding: binary\r\n\r\n".getBytes());
				byte[] tmp = new byte[4096];
				int len = 0;
				// Copies the stream in 4096-byte chunks until read returns -1 at the end of the
				// stream.
				while ((len = data.read(tmp)) != -1) {
					buffer.write(tmp, 0, len);
				}
				if (!isLastPart) {
					buffer.write(("\r\n--"+boundary+"\r\n").getBytes());
				} else {
					writeEnd();
				}
				buffer.flush();
			} catch (IOException e) {
				e.printStackTrace();
			} finally {
				try {
					// The stream is closed here even on failure, so it cannot be reused
					// afterwards.
					data.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
		   
		public void addFilePart(String key, File file, boolean isLastPart) {
			try {
				addStreamPart(key, file.getName(), new FileInputStream(file), isLastPart);
			} catch (FileNotFoundException e) {
				e.printStackTrace();
			}
		}
		
	    // Overridden Methods :
	    @Override
	    public long getContentLength() {
	    	// Closes the body before measuring, so the length includes the closing delimiter even
	    	// if no part marked itself last.
	    	writeEnd();
	        return buffer.toByteArray().length;
	    }
	    @Override
	    public InputStream getContent() throws IOException,
	            UnsupportedOperationException {
	        return new ByteArrayInputStream(buffer.toByteArray());
	    }
	    @Override
	    public Header getContentEncoding() {
	        return null;
	    }
	    @Override
	    public Header getContentType() {
	        return new BasicHeader("Content-Type", "multipart/form-data; boundary="+boundary);
	    }
	    @Override
	    public boolean isChunked() {
	        return false;
	    }
	    @Override
	    public boolean isRepeatable() {
	        return false;
	    }
	    @Override
	    public boolean isStreaming() {
	        return false;
	    }
	    @Override
	    public void writeTo(OutputStream outputstream) throws IOException {
	        // Writes the buffer as it stands; the closing delimiter is present only if a last part
	        // or getContentLength already wrote it.
	        outputstream.write(buffer.toByteArray());
	    }
	    @Override
	    public void consumeContent() throws IOException,
	            UnsupportedOperationException {
	        // isStreaming always returns false, so this never throws and there is nothing to
	        // release.
	        if (isStreaming()) {
	            throw new UnsupportedOperationException(
	                    "Streaming entity does not implement #consumeContent()");
	        }
	    }
	}
	
}

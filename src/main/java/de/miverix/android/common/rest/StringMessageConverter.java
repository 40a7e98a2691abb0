/*
 * Converts String bodies for Spring's RestTemplate, reporting text/plain as its only media type
 * and writing strings as UTF-8 bytes.
 */
package de.miverix.android.common.rest;

import java.io.IOException;
import java.util.Arrays;
import java.util.List;

import org.springframework.http.HttpInputMessage;
import org.springframework.http.HttpOutputMessage;
import org.springframework.http.MediaType;
import org.springframework.http.converter.HttpMessageConverter;
import org.springframework.http.converter.HttpMessageNotReadableException;
import org.springframework.http.converter.HttpMessageNotWritableException;

public class StringMessageConverter
    implements HttpMessageConverter<String>
{

    @Override
    public boolean canRead(final Class<?> clazz, final MediaType mediaType) {
        return String.class.equals(clazz);
    }
    
    @Override
    public boolean canWrite(final Class<?> clazz, final MediaType mediaType) {
        // Writing follows the same rule as reading.
        return canRead(clazz, mediaType);
    }

    @Override
    public List<MediaType> getSupportedMediaTypes() {
        return Arrays.asList(MediaType.TEXT_PLAIN);
    }

    @Override
    public void write(final String t, final MediaType contentType, final HttpOutputMessage outputMessage) throws IOException, HttpMessageNotWritableException {
        // Encodes with the utf8 charset whatever contentType says; a null string throws
        // NullPointerException.
        outputMessage.getBody().write(t.getBytes("utf8"));
    }

    @Override
    public String read(final Class<? extends String> clazz, final HttpInputMessage inputMessage) throws IOException, HttpMessageNotReadableException {
        return null;
    }


}

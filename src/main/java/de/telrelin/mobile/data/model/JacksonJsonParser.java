/*
 * Converts JSON text to objects and back with one ObjectMapper configured once in the constructor;
 * Jackson failures in either direction are rethrown as AppException.
 */
package de.telrelin.mobile.data.model;

import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.SerializationFeature;
import com.fasterxml.jackson.module.kotlin.KotlinModule;

import de.telrelin.mobile.domain.exceptions.AppException;

import java.io.IOException;

import javax.inject.Inject;

public class JacksonJsonParser implements JsonParser {
    private ObjectMapper mapper = new ObjectMapper();

    @Inject
    public JacksonJsonParser() {
        // Lets the mapper construct Kotlin classes through their primary constructors.
        this.mapper.registerModule(new KotlinModule());
        // JSON keys with no matching property are skipped instead of failing the parse.
        this.mapper.configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);
        // A lone object where a list is expected becomes a one-element list.
        this.mapper.configure(DeserializationFeature.ACCEPT_SINGLE_VALUE_AS_ARRAY, true);
        // Enums are read and written as their toString text, so both settings must change together
        // to keep round trips working.
        this.mapper.configure(DeserializationFeature.READ_ENUMS_USING_TO_STRING, true);
        this.mapper.configure(SerializationFeature.WRITE_ENUMS_USING_TO_STRING, true);
    }

    @Override
    public <T> T parse(String json, Class<T> type) throws AppException {
        T result;

        try {
            result = this.mapper.readValue(json, type);
        } catch (IOException exception) {
            throw (new AppException(exception));
        }

        return result;
    }

    @Override
    public String toString(Object value) throws AppException {
        String result;

        try {
            result = this.mapper.writeValueAsString(value);
        } catch (JsonProcessingException exception) {
            throw new AppException(exception);
        }

        return result;
    }
}

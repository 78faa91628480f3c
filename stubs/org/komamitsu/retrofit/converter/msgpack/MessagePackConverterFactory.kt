package org.komamitsu.retrofit.converter.msgpack

import com.fasterxml.jackson.databind.ObjectMapper

import org.msgpack.jackson.dataformat.MessagePackFactory

import retrofit2.Converter
import retrofit2.converter.jackson.JacksonConverterFactory

/**
 * Stands in for the retrofit MessagePack converter library (org.komamitsu:retrofit-converter-msgpack),
 * which is not served: its create() is retrofit's Jackson converter over a MessagePack ObjectMapper.
 */
object MessagePackConverterFactory {
    @JvmStatic
    fun create(): Converter.Factory = JacksonConverterFactory.create(ObjectMapper(MessagePackFactory()))
}

package kr.co.braterex.twice.net

import java.lang.reflect.Type
import okhttp3.ResponseBody
import retrofit2.Converter
import retrofit2.Retrofit

/**
 * A converter placed before Gson: an empty body becomes null instead of a parse error; any other
 * body goes on to the next converter.
 */
class NullOnEmptyConverterFactory {
    val nullOnEmptyConverterFactory: Converter.Factory = object : Converter.Factory() {
        override fun responseBodyConverter(
            type: Type,
            annotations: Array<out Annotation>,
            retrofit: Retrofit
        ): Converter<ResponseBody, *> {
            val delegate = retrofit.nextResponseBodyConverter<Any?>(this, type, annotations)
            return Converter<ResponseBody, Any?> { body ->
                if (body.contentLength() == 0L) null else delegate.convert(body)
            }
        }
    }
}

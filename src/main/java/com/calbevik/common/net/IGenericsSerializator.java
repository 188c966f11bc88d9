/*
 * Turns a response string into an instance of the given class; GenericsCallback supplies the
 * class.
 */
package com.calbevik.common.net;

public interface IGenericsSerializator {
    <T> T transform(String response, Class<T> classOfT);
}

// Stand-in for the Rangers AppLog SDK's IEncryptor: a custom payload encryptor.
package com.bytedance.applog.encryptor;

public interface IEncryptor {
    byte[] encrypt(byte[] data, int length);
}

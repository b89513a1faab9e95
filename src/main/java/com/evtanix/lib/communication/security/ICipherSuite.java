/*
 * The contract RpcRouteMiniPackage uses to encrypt bodies by key index, covering key generation,
 * the secret random and the header flags.
 */
package com.evtanix.lib.communication.security;

public interface ICipherSuite {

    boolean isKeyMissing(int secretId);

    void setSecretRandom(int val);
    byte[] encrypt(int secretId, byte[] data);
    byte[] decrypt(int secretId, byte[] data);
    byte[] generateKey(int userData);
    void destroy();

    int getSecretRandom();
    int getKeyExchangeFlag();
    int getEncryptFlag();

}

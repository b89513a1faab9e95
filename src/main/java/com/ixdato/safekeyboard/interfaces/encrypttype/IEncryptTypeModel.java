package com.ixdato.safekeyboard.interfaces.encrypttype;

/** How the keyboard's value is encrypted before it is handed out (see EncryptDo). */
public interface IEncryptTypeModel {
}

package com.lorrolix.whitetile;


public final class R {
}

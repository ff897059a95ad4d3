package com.zenravio.mydating.model;

import java.io.Serializable;

/**
 * A photo held beside a user's photo list (the avatar slot of the photo adapters).
 */
public class Photo implements Serializable {
}

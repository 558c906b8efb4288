package com.mathworks.instwiz.resources;

/**
 * Names a component; its toString is the name the component gets.
 */
public interface ComponentName {
}

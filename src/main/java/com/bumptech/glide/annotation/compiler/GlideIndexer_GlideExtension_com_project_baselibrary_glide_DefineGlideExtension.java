/*
 * Registers the DefineGlideExtension class with Glide's annotation processor through its index
 * annotation.
 */
package com.bumptech.glide.annotation.compiler;

@Index(extensions = { "com.project.baselibrary.glide.DefineGlideExtension" })
public class GlideIndexer_GlideExtension_com_project_baselibrary_glide_DefineGlideExtension {}

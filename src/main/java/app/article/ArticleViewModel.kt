package app.article

import androidx.lifecycle.ViewModel
import app.font.FontChangeManager

/**
 * The view model of an article screen; the reader's text size comes from [fontChangeManager].
 */
class ArticleViewModel(val fontChangeManager: FontChangeManager) : ViewModel()
